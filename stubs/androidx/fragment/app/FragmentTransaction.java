// Stand-in for AndroidX's FragmentTransaction (not served here), over the platform's android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {

    /**
     * Unlike AndroidX, operations run on the platform fragment manager, so pages appear in
     * getFragmentManager().
     */
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
