/*
 * Carries a transaction's identifier, product identifier and state code across a binder through
 * Parcelable, as restore listener responses need; the state is a plain int.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transaction of a product on AM.
 */
public class Transaction implements Parcelable
{
    /**
     * States of a transaction.
     */
    public static class State
    {
        /**
         * State codes travel as ints, and neither the constructor nor the parcel code checks a
         * value against this range of 0 to 3.
         */
        public static final int PURCHASING = 0;
        public static final int PURCHASED = 1;
        public static final int FAILED = 2;
        public static final int RESTORED = 3;
    }

    private String mIdentifier;
    private String mProductIdentifier;
    private int mState;


    public Transaction(String identifier, String productIdentifier, int state)
    {
        mIdentifier = identifier;
        mProductIdentifier = productIdentifier;
        mState = state;
    }

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public String getProductIdentifier()
    {
        return mProductIdentifier;
    }

    public int getState()
    {
        return mState;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Two strings, then an int; createFromParcel must read in the same order, or the
        // identifiers swap and the int is read from the wrong place.
        dest.writeString(mIdentifier);
        dest.writeString(mProductIdentifier);
        dest.writeInt(mState);
    }

    public static final Parcelable.Creator<Transaction> CREATOR =
        new Parcelable.Creator<Transaction>()
    {
        @Override
        public Transaction createFromParcel(Parcel source)
        {
            // The reads run left to right, matching the order of writeToParcel.
            return new Transaction(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public Transaction[] newArray(int size)
        {
            return new Transaction[size];
        }
    };
}
