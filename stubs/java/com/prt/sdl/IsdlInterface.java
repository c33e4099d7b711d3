package com.prt.sdl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the scan engine service's interface (com.prt.sdl.IsdlInterface), a device service
 * that this machine does not have: no service answers a bind, and a binder that is not this
 * interface's own gives no interface.
 */
public interface IsdlInterface extends IInterface {
    void registerCallBack(ISDLCallBack callBack) throws RemoteException;

    void unregisterCallBack(ISDLCallBack callBack) throws RemoteException;

    void doDecode() throws RemoteException;

    void doHandsFree() throws RemoteException;

    void doGetProp() throws RemoteException;

    void doDefaultParams() throws RemoteException;

    void getParam(int index) throws RemoteException;

    void setParam(int index, int value) throws RemoteException;

    void EnableAll() throws RemoteException;

    void DisableAll() throws RemoteException;

    void getDecodedImage() throws RemoteException;

    void setReadingPane(boolean status) throws RemoteException;

    void setBeepMode(boolean type) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IsdlInterface {
        private static final String DESCRIPTOR = "com.prt.sdl.IsdlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IsdlInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IsdlInterface ? (IsdlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
