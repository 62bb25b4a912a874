package com.vellerel.gameconsole;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellerel.gameconsole.opendata.entity.JoyPadBean;
import com.vellerel.gameconsole.opendata.entity.OpenGameEntityBean;

public interface IOpenDataManager extends IInterface {
    public static abstract class Stub extends Binder implements IOpenDataManager {
        private static final String DESCRIPTOR = "com.vellerel.gameconsole.IOpenDataManager";
        /**
         * These codes are the wire contract with the Proxy and any remote peer. Renumbering one
         * breaks callers built against the old numbers.
         */
        static final int TRANSACTION_getJoyPadByNameAndDesc = 1;
        static final int TRANSACTION_getGameEntityByRomPath = 2;
        static final int TRANSACTION_updateGameByPath = 3;
        public Stub() {
            this.attachInterface(this, "com.vellerel.gameconsole.IOpenDataManager");
        }
        public static IOpenDataManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local object in the same process is returned directly without a Proxy, so calls
            // skip parceling and reach the implementation as plain method calls.
            IInterface localInterface = binder.queryLocalInterface("com.vellerel.gameconsole.IOpenDataManager");
            if (localInterface != null && localInterface instanceof IOpenDataManager) {
                return (IOpenDataManager)localInterface;
            }
            return new Proxy(binder);
        }
        
        public IBinder asBinder() {
            return this;
        }
        /**
         * Reads must follow the exact order the Proxy writes. Unknown codes go to Binder's default
         * handling, which returns false, and that lets the caller fall back to its default impl.
         */
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            boolean b = false;
            switch(n) {
                case 1: {
                    parcel.enforceInterface("com.vellerel.gameconsole.IOpenDataManager");
                    JoyPadBean pad = this.getJoyPadByNameAndDesc(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    // The leading int marks presence: 0 means null and nothing follows, 1 means
                    // the bean's fields follow. The proxy reads this same flag before calling
                    // CREATOR.
                    if (pad != null) {
                        parcel2.writeInt(1);
                        pad.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 2: {
                    parcel.enforceInterface("com.vellerel.gameconsole.IOpenDataManager");
                    OpenGameEntityBean game = this.getGameEntityByRomPath(parcel.readString());
                    parcel2.writeNoException();
                    if (game != null) {
                        parcel2.writeInt(1);
                        game.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 3: {
                    parcel.enforceInterface("com.vellerel.gameconsole.IOpenDataManager");
                    String s = parcel.readString();
                    int n3 = parcel.readInt();
                    // Any nonzero int reads as true; the proxy writes 1 or 0 for the boolean, so
                    // both sides must keep the same field order: string, int, then int flag.
                    if (parcel.readInt() != 0) {
                        b = true;
                    }
                    this.updateGameByPath(s, n3, b);
                    parcel2.writeNoException();
                    return true;
                }
                // INTERFACE_TRANSACTION answers a descriptor query with the descriptor string
                // alone and no exception header.
                case IBinder.INTERFACE_TRANSACTION: {
                    parcel2.writeString("com.vellerel.gameconsole.IOpenDataManager");
                    return true;
                }
            }
            return super.onTransact(n, parcel, parcel2, n2);
        }
        
        private static class Proxy implements IOpenDataManager {
            private IBinder mRemote;
            
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            
            public static IOpenDataManager sDefaultImpl;
            
            public String getInterfaceDescriptor() {
                return "com.vellerel.gameconsole.IOpenDataManager";
            }
            
            @Override
            public JoyPadBean getJoyPadByNameAndDesc(String name, String desc) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vellerel.gameconsole.IOpenDataManager");
                    obtain.writeString(name);
                    obtain.writeString(desc);
                    // transact returns false when the remote side does not handle this code. Only
                    // then does the call go to the default impl if one is set, and the reply
                    // parcel is never read.
                    if (!mRemote.transact(Stub.TRANSACTION_getJoyPadByNameAndDesc, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getJoyPadByNameAndDesc(name, desc);
                    }
                    // readException must come before any reply data, because the stub writes
                    // writeNoException first and a remote exception is thrown back here.
                    obtain2.readException();
                    JoyPadBean pad = null;
                    if (obtain2.readInt() != 0) {
                        pad = JoyPadBean.CREATOR.createFromParcel(obtain2);
                    }
                    return pad;
                }
                finally {
                    // Both parcels are recycled on every path, including the early return to the
                    // default impl and any thrown RemoteException.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public OpenGameEntityBean getGameEntityByRomPath(String romPath) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vellerel.gameconsole.IOpenDataManager");
                    obtain.writeString(romPath);
                    if (!mRemote.transact(Stub.TRANSACTION_getGameEntityByRomPath, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGameEntityByRomPath(romPath);
                    }
                    obtain2.readException();
                    OpenGameEntityBean game = null;
                    if (obtain2.readInt() != 0) {
                        game = OpenGameEntityBean.CREATOR.createFromParcel(obtain2);
                    }
                    return game;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void updateGameByPath(String path, int icon, boolean support) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.vellerel.gameconsole.IOpenDataManager");
                    obtain.writeString(path);
                    obtain.writeInt(icon);
                    obtain.writeInt(support ? 1 : 0);
                    // This is the reverse of the getters' test. The reply is read when the remote
                    // handled the call or there is no default impl, and the default impl is called
                    // only when both are false.
                    if (mRemote.transact(Stub.TRANSACTION_updateGameByPath, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    }
                    else {
                        Stub.getDefaultImpl().updateGameByPath(path, icon, support);
                    }
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Set-once rule: a second call with any non-null impl already stored throws. A null
         * argument stores nothing and returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(IOpenDataManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        
        public static IOpenDataManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    
    
    public JoyPadBean getJoyPadByNameAndDesc(String name, String desc) throws RemoteException;
    
    public OpenGameEntityBean getGameEntityByRomPath(String romPath) throws RemoteException;
    
    public void updateGameByPath(String romPath, int icon, boolean support) throws RemoteException;

    /**
     * No-op implementation: getters return null and updates do nothing. It suits setDefaultImpl
     * when a missing remote method should act like an empty result.
     */
    class Default implements IOpenDataManager {
        @Override
        public JoyPadBean getJoyPadByNameAndDesc(String name, String desc) throws RemoteException {
            return null;
        }

        @Override
        public OpenGameEntityBean getGameEntityByRomPath(String romPath) throws RemoteException {
            return null;
        }

        @Override
        public void updateGameByPath(String romPath, int icon, boolean support) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
