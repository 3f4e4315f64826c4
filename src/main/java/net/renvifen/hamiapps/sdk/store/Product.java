/*
 * Carries a product's identifier, title and price as strings and moves them across a binder
 * through Parcelable, so listener responses can hold Product arrays.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of AM.
 */
public class Product implements Parcelable
{
    private String mIdentifier;
    private String mTitle;
    private String mPrice;


    public Product(String identifier, String title, String price)
    {
        mIdentifier = identifier;
        mTitle = title;
        mPrice = price;
    }

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getPrice()
    {
        return mPrice;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is the read order in CREATOR; changing one without the other swaps
        // fields.
        dest.writeString(mIdentifier);
        dest.writeString(mTitle);
        dest.writeString(mPrice);
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>()
    {
        @Override
        public Product createFromParcel(Parcel source)
        {
            // Java evaluates arguments left to right, so the three reads fill identifier, title
            // and price in the order writeToParcel wrote them.
            return new Product(source.readString(), source.readString(), source.readString());
        }

        @Override
        public Product[] newArray(int size)
        {
            return new Product[size];
        }
    };
}
