package com.prt.sdl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the scan engine service's callback interface (com.prt.sdl.ISDLCallBack), a device
 * service that this machine does not have: decode results, states, properties, parameters and
 * image paths come back through it.
 */
public interface ISDLCallBack extends IInterface {
    void SDLResult(String content) throws RemoteException;

    void SDLState(String content) throws RemoteException;

    void SDLProp(String content) throws RemoteException;

    void SDLParam(int param) throws RemoteException;

    void SDLImagepath(String imgPath) throws RemoteException;

    /** The local side that the service calls. */
    abstract class Stub extends Binder implements ISDLCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
