/*
 * Each test builds a listener Stub that appends every argument it receives to received, turning
 * each Product or Transaction into an "id|…" string and a null array into a single null. It then
 * calls the listener through a Proxy from Example.remote and compares the list with the arguments
 * sent. JUnit makes a new instance per test, so received starts empty in each.
 */
package net.renvifen.hamiapps.sdk.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.renvifen.hamiapps.sdk.Example;

/**
 * Responses sent as AM sends them, through a Proxy over a remote binder, arrive at the Stub.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListenerTest
{
    private final List<Object> received = new ArrayList<Object>();

    @Test
    public void productResponseArrivesIntact() throws Exception
    {
        IProductRequestListener listener = new IProductRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, Product[] products,
                String[] invalidIdentifiers, boolean more)
            {
                received.add(requestID);
                if (products == null) {
                    received.add(null);
                } else {
                    for (Product product : products) {
                        received.add(product.getIdentifier() + "|" + product.getTitle() + "|" +
                            product.getPrice());
                    }
                }
                received.add(invalidIdentifiers);
                received.add(more);
            }
        };
        // asInterface gets a binder with no local interface and returns a Proxy, so calls on proxy
        // are parceled rather than made directly.
        IProductRequestListener proxy =
            IProductRequestListener.Stub.asInterface(Example.remote(listener.asBinder()));

        proxy.onResponse(4, new Product[] {new Product("gold", "Gold coins", "30"),
            new Product("silver", "Silver coins", "10")}, new String[] {"bronze", "tin"}, true);
        // Null arrays must arrive as null, not as empty arrays, so each adds a single null.
        proxy.onResponse(5, null, null, false);

        // The first call gives 4, then the two products as identifier|title|price.
        assertEquals(List.of(4, "gold|Gold coins|30", "silver|Silver coins|10"),
            received.subList(0, 3));
        // The String[] is checked on its own because List.equals compares arrays by identity, not
        // by content.
        assertArrayEquals(new String[] {"bronze", "tin"}, (String[])received.get(3));
        // Arrays.asList is used here because List.of rejects null elements; the first call's more
        // flag, true, is followed by the second call's 5, null, null, false.
        assertEquals(Arrays.asList(true, 5, null, null, false), received.subList(4, 9));
    }

    @Test
    public void restoreResponseArrivesIntact() throws Exception
    {
        IRestoreRequestListener listener = new IRestoreRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, Transaction[] transactions, boolean more)
            {
                received.add(requestID);
                if (transactions == null) {
                    received.add(null);
                } else {
                    for (Transaction transaction : transactions) {
                        received.add(transaction.getIdentifier() + "|" +
                            transaction.getProductIdentifier() + "|" + transaction.getState());
                    }
                }
                received.add(more);
            }
        };
        IRestoreRequestListener proxy =
            IRestoreRequestListener.Stub.asInterface(Example.remote(listener.asBinder()));

        proxy.onResponse(6, new Transaction[] {
            new Transaction("t1", "gold", Transaction.State.RESTORED),
            new Transaction("t2", "silver", Transaction.State.FAILED)}, true);
        proxy.onResponse(7, null, false);

        // States cross as their int codes: RESTORED is 3 and FAILED is 2.
        assertEquals(Arrays.asList(6, "t1|gold|3", "t2|silver|2", true, 7, null, false),
            received);
    }

    @Test
    public void transactionStateResponseArrivesIntact() throws Exception
    {
        ITransactionStateRequestListener listener = new ITransactionStateRequestListener.Stub()
        {
            @Override
            public void onResponse(int requestID, int state)
            {
                received.add(requestID);
                received.add(state);
            }
        };

        ITransactionStateRequestListener.Stub.asInterface(Example.remote(listener.asBinder()))
            .onResponse(8, Transaction.State.PURCHASED);

        // PURCHASED arrives as its int code, 1, after request 8.
        assertEquals(List.of(8, Transaction.State.PURCHASED), received);
    }
}
