/*
 * Custom LinearLayout that shows one purchase offer with a title, price, savings text and check
 * mark. The constructor inflates the offer layout into the button itself and binds the child
 * views. The setters then write straight to those children. The selected state drives the check
 * mark's visibility.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;

public class OfferButton extends LinearLayout{
    @InjectView(R.id.title)
    public TextView titleTextView;
    @InjectView(R.id.price_text_view)
    public TextView priceTextView;
    @InjectView(R.id.check_image)
    public ImageView checkImageView;
    @InjectView(R.id.save_offer_text)
    public TextView saveOfferTextView;

    /**
     * Delegates with null attributes, so code-created buttons go through the same inflate-and-bind
     * path.
     */
    public OfferButton(Context context) {
        this(context, null);
    }

    public OfferButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this button.
        LayoutInflater.from(context).inflate(R.layout.experian_offer_button, this, true);
        // The button itself is the source, so the ids are looked up among the children just
        // inflated.
        ButterKnife.inject(this);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE rather than INVISIBLE, so an unselected button reserves no space for the check
        // image.
        if (selected){
            checkImageView.setVisibility(VISIBLE);
        } else {
            checkImageView.setVisibility(GONE);
        }
    }

    public void setPrice(String price){
        priceTextView.setText(price);
    }

    public void setTitle(String title){
        titleTextView.setText(title);
    }

    public void setSavingsText(String savingsText){
        saveOfferTextView.setText(savingsText);
    }

    public void setSavingsTextColorGrey(){
        // Colours come from resources, so the savings text can be switched between grey and green
        // at any time.
        saveOfferTextView.setTextColor(getResources().getColor(R.color.experian_renew_savings_grey_color));
    }

    public void setSavingsTextColorGreen(){
        saveOfferTextView.setTextColor(getResources().getColor(R.color.bg_green));
    }

}
