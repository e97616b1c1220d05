/*
 * Defines a one-method Binder interface that hands a Bitmap across processes. The stub runs in the
 * serving process: onTransact checks the interface token, calls getBitmap, and writes a presence
 * flag followed by the bitmap. The proxy runs in the caller: it writes the token, transacts, and
 * reads the exception status and the flag in the same order. asInterface returns the local object
 * when the binder lives in this process, and otherwise wraps the binder in a proxy.
 */
package com.yy.render;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface RemoteBitmap extends IInterface {
  Bitmap getBitmap() throws RemoteException;

  /**
   * Default implementation for IRemoteBitmap.
   */
  class RemoteBitmapDefaultImpl implements RemoteBitmap {

    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public Bitmap getBitmap() throws RemoteException {
      return null;
    }
  }

  abstract class RemoteBitmapStub extends Binder implements RemoteBitmap {
    /**
     * Both sides must use this code for getBitmap, because onTransact dispatches on it.
     */
    static final int TRANSACTION_getBitmap = (IBinder.FIRST_CALL_TRANSACTION + 0);
    private static final String DESCRIPTOR = "com.yy.render.IRemoteBitmap";

    /**
     * Construct the stub at attach it to the interface.
     */
    public RemoteBitmapStub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.yy.render.IRemoteBitmap interface,
     * generating a proxy if needed.
     */
    public static RemoteBitmap asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface finds the stub only inside its own process, which lets those calls
      // skip parceling.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof RemoteBitmap))) {
        return ((RemoteBitmap) iin);
      }
      return new RemoteBitmap.RemoteBitmapStub.RemoteBitmapProxy(obj);
    }

    public static RemoteBitmap getDefaultImpl() {
      return RemoteBitmap.RemoteBitmapStub.RemoteBitmapProxy.sDefaultImpl;
    }

    /**
     * Installs the fallback only once: a call after a non-null install throws, and a null impl is
     * ignored and returns false.
     */
    public static boolean setDefaultImpl2(RemoteBitmap impl) {
      if (RemoteBitmap.RemoteBitmapStub.RemoteBitmapProxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        RemoteBitmap.RemoteBitmapStub.RemoteBitmapProxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      switch (code) {
        // Answers the framework's descriptor query.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getBitmap: {
          data.enforceInterface(descriptor);
          Bitmap _result = this.getBitmap();
          reply.writeNoException();
          // The 1/0 flag lets the proxy tell a null bitmap from a present one.
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class RemoteBitmapProxy implements RemoteBitmap {
      public static RemoteBitmap sDefaultImpl;
      private IBinder mRemote;

      RemoteBitmapProxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public Bitmap getBitmap() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bitmap _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(RemoteBitmapStub.TRANSACTION_getBitmap, _data, _reply, 0);
          // A false transact status means the remote did not handle the code, so the fallback
          // answers instead if one is set; the finally block still recycles both parcels.
          if (!_status && RemoteBitmapStub.getDefaultImpl() != null) {
            return RemoteBitmapStub.getDefaultImpl().getBitmap();
          }
          // Rethrows any exception the stub reported, and reads it before the flag to match the
          // write order in onTransact.
          _reply.readException();
          if ((0 != _reply.readInt())) {
            _result = Bitmap.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          // Parcels come from a pool and are returned here on every path.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
