// Stand-in for XDroidMvp's XPresent: a presenter that holds the screen (view) it works for.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    /**
     * The screen this presenter serves; null once the screen is destroyed.
     */
    protected V getV() {
        return v;
    }
}
