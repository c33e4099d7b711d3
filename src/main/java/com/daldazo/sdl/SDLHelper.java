/*
 * Wraps a remote scanner service reached through Android service binding and exposes it as a
 * process-wide singleton. bindService sends an explicit intent, and onServiceConnected turns the
 * returned binder into the remote interface and registers a callback stub on it. The stub forwards
 * each remote event to the single ISDLListener currently set. The command methods forward to the
 * service only while a connection is held; otherwise they return silently. Callers are expected to
 * run init, bindService and setIsdlListener, and to issue commands only after the connection
 * arrives.
 */
package com.daldazo.sdl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.prt.sdl.ISDLCallBack;
import com.prt.sdl.IsdlInterface;
import com.daldazo.sdl.listener.ISDLListener;

public class SDLHelper {

    /**
     * Public alias of the singleton, filled in by init; it refers to the same object getInstance
     * returns.
     */
    public static SDLHelper mSDLHelper;
    //实例对象
    private static SDLHelper instance = new SDLHelper();
    //上下文
    private static Context mContext;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity
        // alive through this static field; bindService and unBindService still use the context
        // passed to them, not this one.
        mContext = context.getApplicationContext();
        mSDLHelper = SDLHelper.getInstance();
    }

    private SDLHelper() {

    }

    /**
     * instance is created when the class loads and the shown code never sets it to null, so every
     * call returns that one object.
     */
    public static synchronized SDLHelper getInstance() {
        if (instance == null) {
            instance = new SDLHelper();
        }
        return instance;
    }

    /**
     * Single receiver for all remote events; setting another replaces the previous one, and null
     * silences events without unregistering the remote callback.
     */
    private ISDLListener isdlListener;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected or unBindService; every
     * command checks it and does nothing while it is null.
     */
    private IsdlInterface mService;
    // Set once bindService has been called, until unBindService releases the binding.
    private boolean mBound;
    //绑定服务
    public ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Converts the raw binder into the remote interface proxy, then registers the stub so
            // the service can push events back; a failed registration is only printed, leaving
            // mService set but no events arriving.
            mService = IsdlInterface.Stub.asInterface(binder);
            //注册回调
            try {
                mService.registerCallBack(mISDLCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //取消回调
            try {
                mService.unregisterCallBack(mISDLCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Clearing the reference after the unregister attempt turns later commands into no-ops
            // until a new connection arrives.
            mService = null;
        }
    };

    /**
     * 绑定服务
     *
     * @param mContext
     */
    public void bindService(Context mContext) {
        // Binding is asynchronous: mService stays null until onServiceConnected runs, so commands
        // issued right after this call are dropped. BIND_AUTO_CREATE starts the service if it is
        // not already running.
        if (mService == null) {
            Intent intent = new Intent();
            intent.setAction("com.prt.sdl.IsdlInterface");
            // Setting the package makes the intent explicit, which bindService requires for
            // service intents on current Android.
            intent.setPackage("com.daldazo.sdl");
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            mBound = true;
        }
    }

    /**
     * 解绑服务
     *
     * @param mContext
     */
    public void unBindService(Context mContext) {
        // Guarded by mBound because unbinding a connection that was never bound throws
        // IllegalArgumentException.
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mService = null;
            mBound = false;
        }
    }

    /**
     * Incoming remote calls run on a binder thread, not the main thread, so listeners that touch
     * views must switch threads themselves.
     */
    private ISDLCallBack mISDLCallBack = new ISDLCallBack.Stub() {
        @Override
        public void SDLResult(String content) throws RemoteException {
            // Copying the field to a local keeps the null check and the call on the same object if
            // setIsdlListener runs concurrently on another thread.
            ISDLListener listener = isdlListener;
            if (listener != null) {
                listener.SDLResult(content);
            }
        }

        @Override
        public void SDLState(String content) throws RemoteException {
            ISDLListener listener = isdlListener;
            if (listener != null) {
                listener.SDLState(content);
            }
        }

        @Override
        public void SDLProp(String content) {
            ISDLListener listener = isdlListener;
            if (listener != null) {
                listener.SDLProp(content);
            }
        }

        @Override
        public void SDLParam(int param) {
            ISDLListener listener = isdlListener;
            if (listener != null) {
                listener.SDLParam(param);
            }
        }

        @Override
        public void SDLImagepath(String img_path) {
            ISDLListener listener = isdlListener;
            if (listener != null) {
                listener.SDLImagepath(img_path);
            }
        }
    };

    public ISDLListener getIsdlListener() {
        return isdlListener;
    }

    public void setIsdlListener(ISDLListener isdlListener) {
        this.isdlListener = isdlListener;
    }


    /**
     * Like each command method below, this forwards one call when connected and otherwise returns
     * silently; a RemoteException is printed and swallowed, so callers get no failure signal.
     */
    public void doDecode() {
        if (mService != null) {
            try {
                mService.doDecode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void doHandsFree() {
        if (mService != null) {
            try {
                mService.doHandsFree();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void doGetProp() {
        if (mService != null) {
            try {
                mService.doGetProp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void doDefaultParams() {
        if (mService != null) {
            try {
                mService.doDefaultParams();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void getParam(String index) throws Exception {
        // Parsing happens before the connection check, so a non-numeric index throws
        // NumberFormatException even when no service is bound; "12" becomes 12.
        int nIndex = Integer.parseInt(index);
        if (mService != null) {
            try {
                mService.getParam(nIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setParam(String index, String value) throws Exception {
        // Both strings must be decimal integers; "3" and "1" are sent as setParam(3, 1). A bad
        // value throws before anything is sent.
        int nIndex = Integer.parseInt(index);
        int nValue = Integer.parseInt(value);
        if (mService != null) {
            try {
                mService.setParam(nIndex, nValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void DisableAll() {
        if (mService != null) {
            try {
                mService.DisableAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void EnableAll() {
        if (mService != null) {
            try {
                mService.EnableAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void getDecodedImage() {
        if (mService != null) {
            try {
                mService.getDecodedImage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setReadingPane(boolean status) {
        if (mService != null) {
            try {
                mService.setReadingPane(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setBeepMode(boolean type) {
        if (mService != null) {
            try {
                mService.setBeepMode(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
