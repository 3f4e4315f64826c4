/*
 * Runs the SDK end to end under Robolectric and prints what it sees. AMProvider is registered at
 * AM's authority before any query; the app then fetches and checks its licenses and reads the data
 * network. Each store listener then gets one response sent through a forwarding binder. Nothing is
 * asserted: the printed lines are the result.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.renvifen.hamiapps.am_dev.AMProvider;
import net.renvifen.hamiapps.sdk.license.Constants;
import net.renvifen.hamiapps.sdk.license.LicenseInfo;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.store.IProductRequestListener;
import net.renvifen.hamiapps.sdk.store.IRestoreRequestListener;
import net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.Transaction;

/**
 * Uses the SDK as an app would, with the AM stand-in of stubs/ as the host's part.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    /**
     * A binder of another process, as AM holds it: calls are parceled and handed on to target.
     */
    public static IBinder remote(final IBinder target)
    {
        // Wrapping the target in a plain Binder with no interface attached makes Stub.asInterface
        // build a Proxy instead of returning the local Stub, so arguments really go through a
        // Parcel and back, as they do between processes.
        return new Binder()
        {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
            {
                // Binder.transact runs the target's onTransact on this thread, so each response
                // reaches its listener before the calling line returns.
                return target.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void run() throws Exception
    {
        // the host: AM's content provider, and the device's data network
        Robolectric.setupContentProvider(AMProvider.class,
            Constants.LICENSE_CONTENT_URI.getAuthority());
        // The field is static and shared: it stays "LTE" for later tests in the same JVM until
        // something resets it, as LicenseUtilityTest's tearDown does.
        AMProvider.sDataNetwork = "LTE";

        // the app
        Context context = RuntimeEnvironment.getApplication();
        String packageName = context.getPackageName();

        // AMProvider answers no license rows, so this prints 0 licenses, and the next line prints
        // false whatever sIMEI holds.
        ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(context, packageName, 1);
        System.out.println("licenses of " + packageName + ": " + licenses.size());
        System.out.println("licensed: " +
            LicenseUtility.verifyLicense(packageName, LicenseUtility.sIMEI, licenses));
        System.out.println("data network: " + LicenseUtility.getDataNetwork(context));

        // Prints each product, then the invalid identifiers and the more flag. The response below
        // gives "product: gold, Gold coins, 30", then "product: silver, Silver coins, 10", then
        // "invalid identifiers: [bronze], more: false".
        IProductRequestListener products = new IProductRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, Product[] products, String[] invalidIdentifiers,
                boolean more)
            {
                for (Product product : products) {
                    System.out.println("product: " + product.getIdentifier() + ", " +
                        product.getTitle() + ", " + product.getPrice());
                }
                System.out.println("invalid identifiers: " + Arrays.toString(invalidIdentifiers) +
                    ", more: " + more);
            }
        };
        IRestoreRequestListener restore = new IRestoreRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, Transaction[] transactions, boolean more)
            {
                for (Transaction transaction : transactions) {
                    System.out.println("restored: " + transaction.getIdentifier() + ", " +
                        transaction.getProductIdentifier() + ", state " + transaction.getState());
                }
                System.out.println("more: " + more);
            }
        };
        ITransactionStateRequestListener state = new ITransactionStateRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, int state)
            {
                System.out.println("transaction state: " + state);
            }
        };

        // AM answers each request through the listener's binder
        IProductRequestListener.Stub.asInterface(remote(products.asBinder())).onResponse(1,
            new Product[] {new Product("gold", "Gold coins", "30"),
                new Product("silver", "Silver coins", "10")},
            new String[] {"bronze"}, false);
        // Both transactions come back in state RESTORED, printed as 3; the state response below
        // prints 1, the PURCHASED code.
        IRestoreRequestListener.Stub.asInterface(remote(restore.asBinder())).onResponse(2,
            new Transaction[] {new Transaction("t1", "gold", Transaction.State.RESTORED),
                new Transaction("t2", "silver", Transaction.State.RESTORED)}, false);
        ITransactionStateRequestListener.Stub.asInterface(remote(state.asBinder())).onResponse(3,
            Transaction.State.PURCHASED);
    }
}
