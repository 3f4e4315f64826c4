package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A callback interface to retrieve product information request response.
 */
public interface IProductRequestListener extends IInterface
{
    /**
     * Be called on product information request response.
     *
     * @param requestID result code of this request
     * @param products an array of retrieved Product
     * @param invalidIdentifiers an array of String contains all invalid identifiers
     * @param more has more Product needs to be retrieved from AM
     * @exception RemoteException
     */
    public void onResponse(int requestID, Product[] products, String[] invalidIdentifiers,
        boolean more) throws RemoteException;


    /**
     * Binder stub that AM calls back into; subclasses implement onResponse.
     */
    public static abstract class Stub extends Binder implements IProductRequestListener
    {
        /**
         * Must match the descriptor the calling process writes, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR =
            "net.renvifen.hamiapps.am_dev.store.IProductRequestListener";
        /**
         * The only call code. Stub and Proxy both use it, so it must be the same on both ends.
         */
        static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProductRequestListener asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // In the same process the local Stub is returned directly and nothing is parceled;
            // otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IProductRequestListener))
            {
                return (IProductRequestListener)iin;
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

                    // The read order must mirror the Proxy's write order: requestID, products,
                    // invalidIdentifiers, more.
                    int requestID = data.readInt();
                    Product[] products = data.createTypedArray(Product.CREATOR);
                    String[] invalidIdentifiers = data.createStringArray();
                    // The boolean travels as an int, and any non-zero value reads as true.
                    boolean more = data.readInt() != 0;

                    this.onResponse(requestID, products, invalidIdentifiers, more);

                    // Nothing is written to reply, which matches the one-way send in Proxy.
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements IProductRequestListener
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
             * Be called on product information request response.
             *
             * @param requestID result code of this request
             * @param products an array of retrieved Product
             * @param invalidIdentifiers an array of String contains all invalid identifiers
             * @param more has more Product needs to be retrieved from AM
             * @exception RemoteException
             */
            @Override
            public void onResponse(int requestID, Product[] products, String[] invalidIdentifiers,
                boolean more) throws RemoteException
            {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeInt(requestID);
                    // Flag 0 writes each Product with no extra write flags. A null array is read
                    // back as null.
                    data.writeTypedArray(products, 0);
                    data.writeStringArray(invalidIdentifiers);
                    data.writeInt(more ? 1 : 0);

                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // passed, and exceptions thrown in onResponse never reach this caller.
                    mRemote.transact(Stub.TRANSACTION_onResponse, data, null, Binder.FLAG_ONEWAY);

                } finally {
                    // The parcel goes back to the pool even if transact throws.
                    data.recycle();
                }
            }
        }
    }
}
