/*
 * Carries a transaction-state response, a request id and an int state, between processes over
 * Binder. Stub is the receiving side: its subclass implements onResponse, and onTransact unpacks
 * each incoming call into it. asInterface hands back the local Stub when the binder lives in the
 * same process and otherwise wraps it in Proxy. Proxy packs the two ints in the order onTransact
 * reads them and sends the call one-way.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback interface to retrieve transaction state request response.
 */
public interface ITransactionStateRequestListener extends IInterface
{
    /**
     * Be called on transaction state request response.
     *
     * @param requestID result code of this request
     * @param state Transaction.State
     * @exception RemoteException
     */
    public void onResponse(int requestID, int state) throws RemoteException;


    public static abstract class Stub extends Binder implements ITransactionStateRequestListener
    {
        /**
         * Both sides must use this same token, because enforceInterface throws on a parcel written
         * with a different one.
         */
        private static final String DESCRIPTOR =
            "net.renvifen.hamiapps.am_dev.store.ITransactionStateRequestListener";
        static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITransactionStateRequestListener asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder is in this process, so calls go straight
            // to the Stub without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ITransactionStateRequestListener))
            {
                return (ITransactionStateRequestListener)iin;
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

                    // The read order, requestID then state, must match the write order in
                    // Proxy.onResponse or the values swap.
                    int requestID = data.readInt();
                    int state = data.readInt();

                    this.onResponse(requestID, state);

                    return true;
            }

            // Codes other than the two handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements ITransactionStateRequestListener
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
             * Be called on transaction state request response.
             *
             * @param requestID result code of this request
             * @param state Transaction.State
             * @exception RemoteException
             */
            @Override
            public void onResponse(int requestID, int state) throws RemoteException
            {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeInt(requestID);
                    data.writeInt(state);

                    // With FLAG_ONEWAY the call returns without waiting for the receiver, so no
                    // reply parcel is passed.
                    mRemote.transact(Stub.TRANSACTION_onResponse, data, null, Binder.FLAG_ONEWAY);

                } finally {
                    // Recycling in finally returns the parcel even when transact throws
                    // RemoteException.
                    data.recycle();
                }
            }
        }
    }
}
