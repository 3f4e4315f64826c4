package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback interface to retrieve restore request response.
 */
public interface IRestoreRequestListener extends IInterface
{
    /**
     * Be called on restore request response.
     *
     * @param requestID result code of this request
     * @param transactions an array of retrieved Transaction
     * @param more has more Transaction history needs to be retrieved from AM
     * @exception RemoteException
     */
    public void onResponse(int requestID, Transaction[] transactions, boolean more)
        throws RemoteException;


    /**
     * Binder stub that receives restore results; subclasses implement onResponse.
     */
    public static abstract class Stub extends Binder implements IRestoreRequestListener
    {
        /**
         * Must be identical to the descriptor the sender writes, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR =
            "net.renvifen.hamiapps.am_dev.store.IRestoreRequestListener";
        /**
         * The single call code, shared by Stub and Proxy.
         */
        static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRestoreRequestListener asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // A Stub living in this process is returned as is; a remote binder is wrapped in a
            // Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IRestoreRequestListener))
            {
                return (IRestoreRequestListener)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onResponse:
                    data.enforceInterface(DESCRIPTOR);

                    // Fields are read in the same order Proxy writes them: requestID,
                    // transactions, more.
                    int requestID = data.readInt();
                    Transaction[] transactions = data.createTypedArray(Transaction.CREATOR);
                    // The boolean is sent as an int, and non-zero means true.
                    boolean more = data.readInt() != 0;

                    this.onResponse(requestID, transactions, more);

                    // One-way call, so no reply is written.
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements IRestoreRequestListener
        {
            private IBinder mRemote;


            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * Be called on restore request response.
             *
             * @param requestID result code of this request
             * @param transactions an array of retrieved Transaction
             * @param more has more Transaction history needs to be retrieved from AM
             * @exception RemoteException
             */
            @Override
            public void onResponse(int requestID, Transaction[] transactions, boolean more)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeInt(requestID);
                    // A null transactions array arrives as null on the receiving side.
                    data.writeTypedArray(transactions, 0);
                    data.writeInt(more ? 1 : 0);

                    // One-way send: the caller does not block, and there is no reply parcel or
                    // remote exception to receive.
                    mRemote.transact(Stub.TRANSACTION_onResponse, data, null, Binder.FLAG_ONEWAY);

                } finally {
                    // Recycled in finally so the pooled parcel is returned on every path.
                    data.recycle();
                }
            }
        }
    }
}
