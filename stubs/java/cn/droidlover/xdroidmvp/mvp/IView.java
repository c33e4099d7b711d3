// Stand-in for XDroidMvp's IView: what a screen (XActivity, XFragment) gives its base class. newP()
// is typed by the bare P, so a screen without a presenter may declare "Object newP()".
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {

    int getLayoutId();

    P newP();

    void initData(Bundle savedInstanceState);

    boolean useEventBus();
}
