/*
 * Defines a Binder IPC contract for looking up a joypad by name and description, looking up a game
 * entity by ROM path, and updating a game's icon and support flag by path. Stub is the service
 * side: it unpacks each incoming Parcel and calls the matching abstract method. Proxy is the
 * client side: it packs the same arguments in the same order and sends them through the remote
 * IBinder. A process-wide default implementation can be registered once, and Proxy calls it when
 * the remote does not handle a transaction code.
 */
package com.vellerel.gameconsole;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vellerel.gameconsole.opendata.entity.JoyPadBean;
import com.vellerel.gameconsole.opendata.entity.OpenGameEntityBean;

public interface IOpenDataManager extends IInterface {
    /**
     * Service-side base class; a concrete subclass supplies the three methods, and onTransact
     * routes incoming calls to them.
     */
    public static abstract class Stub extends Binder implements IOpenDataManager {
        /**
         * Proxy writes this token before the arguments, and enforceInterface checks it on arrival,
         * so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.vellerel.gameconsole.IOpenDataManager";
        /**
         * Transaction codes identify the method on both sides; changing a value on only one side
         * makes calls reach the wrong case or none.
         */
        static final int TRANSACTION_getJoyPadByNameAndDesc = 1;
        static final int TRANSACTION_getGameEntityByRomPath = 2;
        static final int TRANSACTION_updateGameByPath = 3;
        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when caller and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns null for a null binder, the Stub itself when it lives in the same process (calls
         * then skip marshalling), and otherwise a new Proxy around the binder.
         */
        public static IOpenDataManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IOpenDataManager) {
                return (IOpenDataManager)localInterface;
            }
            return new Proxy(binder);
        }
        
        public IBinder asBinder() {
            return this;
        }
        /**
         * Each case reads arguments in exactly the order Proxy wrote them; replies carry an
         * exception header, then for object results a 1/0 presence flag before the bean.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean support = false;
            switch(code) {
                case TRANSACTION_getJoyPadByNameAndDesc: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first string read becomes
                    // name and the second becomes desc, matching Proxy's write order.
                    JoyPadBean pad = this.getJoyPadByNameAndDesc(data.readString(), data.readString());
                    reply.writeNoException();
                    if (pad != null) {
                        reply.writeInt(1);
                        pad.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getGameEntityByRomPath: {
                    data.enforceInterface(DESCRIPTOR);
                    OpenGameEntityBean game = this.getGameEntityByRomPath(data.readString());
                    reply.writeNoException();
                    if (game != null) {
                        reply.writeInt(1);
                        game.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_updateGameByPath: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    int icon = data.readInt();
                    // Booleans travel as ints; any nonzero value, such as the 1 that Proxy writes,
                    // becomes true.
                    if (data.readInt() != 0) {
                        support = true;
                    }
                    this.updateGameByPath(path, icon, support);
                    reply.writeNoException();
                    return true;
                }
                // Answers descriptor queries from a remote caller without checking an interface
                // token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        /**
         * Client-side marshaller that is used only when the binder belongs to another process.
         */
        private static class Proxy implements IOpenDataManager {
            private IBinder mRemote;
            
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            
            /**
             * Fallback implementation shared by all proxies; it is consulted only when transact
             * returns false.
             */
            public static IOpenDataManager sDefaultImpl;
            
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            
            @Override
            public JoyPadBean getJoyPadByNameAndDesc(String name, String desc) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    data.writeString(desc);
                    // A false result from transact means the remote did not handle this code; the
                    // call is then forwarded to the default implementation if one is set,
                    // otherwise the reply is read as usual.
                    if (!mRemote.transact(Stub.TRANSACTION_getJoyPadByNameAndDesc, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getJoyPadByNameAndDesc(name, desc);
                    }
                    // Rethrows any exception that the service recorded with writeNoException's
                    // counterpart; it must run before the payload is read.
                    reply.readException();
                    JoyPadBean pad = null;
                    // A flag of 0 means the service returned null, so no bean follows in the
                    // reply.
                    if (reply.readInt() != 0) {
                        pad = JoyPadBean.CREATOR.createFromParcel(reply);
                    }
                    return pad;
                }
                finally {
                    // Both parcels are recycled on every exit path, including early returns and
                    // exceptions; pad has already been fully read by then.
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public OpenGameEntityBean getGameEntityByRomPath(String romPath) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(romPath);
                    if (!mRemote.transact(Stub.TRANSACTION_getGameEntityByRomPath, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGameEntityByRomPath(romPath);
                    }
                    reply.readException();
                    OpenGameEntityBean game = null;
                    if (reply.readInt() != 0) {
                        game = OpenGameEntityBean.CREATOR.createFromParcel(reply);
                    }
                    return game;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public void updateGameByPath(String path, int icon, boolean support) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeInt(icon);
                    data.writeInt(support ? 1 : 0);
                    // The condition is inverted compared with the other methods: the reply is read
                    // when the remote handled the call or no default exists, and the default is
                    // used only otherwise.
                    if (mRemote.transact(Stub.TRANSACTION_updateGameByPath, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    }
                    else {
                        Stub.getDefaultImpl().updateGameByPath(path, icon, support);
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only one default may be installed: a second call after a non-null value was set throws,
         * while passing null returns false and leaves the slot empty.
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
     * Default is a no-op implementation: the lookups return null, the update does nothing, and
     * asBinder returns null because no Binder backs it.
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
