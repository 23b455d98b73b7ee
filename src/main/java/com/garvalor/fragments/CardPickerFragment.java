/*
 * Lets the user choose which accounts of a linked item to add. newInstance stores the item as JSON
 * in the arguments, and onCreateView parses it back. It then shows the provider's logo, name and
 * funnel color and adds one card per account, followed by an "add all" card. Clicking a single
 * card calls pickAccount with the item and account ids and posts AccountPickedEvent on the bus if
 * the response is successful. The add-all card sends every account through pickAccounts.
 * onCreateView keeps its inflater and container in fields so createCardView can inflate each card.
 */
package com.garvalor.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.MarketingScreenType;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.db.dao.AccountController;
import com.garvalor.events.addcard.AccountPickedEvent;
import com.garvalor.net.dto.ProviderDetails;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.YodleeAccountDto;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.services.MaximumAccountsReachedException;
import com.garvalor.ui.FunnelCardColorfulBackground;
import com.garvalor.utils.Provider;
import com.garvalor.utils.Utils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.app.AppObservable;
import rx.functions.Action0;
import rx.functions.Action1;

public class CardPickerFragment extends BGBaseFragment {

   public static final String ITEM_KEY = "ITEM_KEY";

   /**
    * Index 0 of getCompoundDrawables() is the left drawable; the array order is left, top, right,
    * bottom.
    */
   public static final int LEFT_DRAWABLE = 0;

   @Inject
   AccountController accountController;
   @InjectView(R.id.cards_to_pick_area)
   LinearLayout       cardsToPickArea;
   @InjectView(R.id.card_logo)
   ImageView          providerLogoImageView;
   @InjectView(R.id.card_name)
   TextView           cardNameTextView;
   @InjectView(R.id.form_container)
   FunnelCardColorfulBackground funnelCardColorfulBackground;
   private LayoutInflater inflater;
   private ViewGroup      container;
   private YodleeItemDto  item;

   public static CardPickerFragment newInstance(YodleeItemDto item) {
      CardPickerFragment fragment = new CardPickerFragment();
      Bundle args = new Bundle();
      args.putString(ITEM_KEY, Utils.toJson(item));
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Bundle args = getArguments();
      // The item is parsed again each time the view is created, so it is null until the first
      // onCreateView.
      item = (YodleeItemDto) Utils.fromJson(args.getString(ITEM_KEY), YodleeItemDto.class);

      this.inflater = inflater;
      this.container = container;
      View rootView = inflater.inflate(R.layout.frag_card_picker, container, false);
      ButterKnife.inject(this, rootView);

      ProviderDetails pd = item.getProviderDetails();
      providerLogoImageView.setImageResource(Provider.getDashboardLogoResourceByProviderId(pd.getId()));

      // This is a color resource id, not a color; createCardView resolves it with
      // getResources().getColor.
      int funnelColorId = Provider.getFunnelColorResForProvider(pd.getId());
      funnelCardColorfulBackground.updateColor(funnelColorId);
      cardNameTextView.setText(pd.getName());

      addCardsWith(funnelColorId);

      return rootView;
   }

   private void addCardsWith(final int funnelColorId) {
      // Cards appear in account order; an empty list leaves only the add-all card.
      for( final YodleeAccountDto account : item.getAccounts() ) {
         addCardToView(account, funnelColorId);
      }

      // The add-all card is always added last, below the individual accounts.
      addPickAllCard(funnelColorId);
   }

   private void addPickAllCard(final int funnelColorId) {
      final FrameLayout cardView = createCardView(getString(R.string.add_all_cards), funnelColorId);
      cardsToPickArea.addView(cardView);
      cardView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // On completion, the event carries only the first account's id. An empty account list
            // posts no event here. Hitting the account limit opens the upgrade
            // screen, and any other error shows a toast.
            prepareCallOn(accountController.pickAccounts(item.getAccounts())).onCompleted(new Action0() {
               @Override
               public void call() {
                  if( !item.getAccounts().isEmpty() ) {
                     bus.post(new AccountPickedEvent(item.getAccounts().get(0).getId()));
                  }
               }
            }).onErrorAction(new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                  if( throwable instanceof MaximumAccountsReachedException ) {
                     getActivity().startActivity(SubscribeAndUpgradeActivity.getIntentForMarketingType(getActivity(), MarketingScreenType.CARD_LIMITING));
                  } else {
                     negativeToast(R.string.failed_to_pick_account);
                  }
               }
            }).call();
         }
      });
   }

   private void addCardToView(final YodleeAccountDto account, final int funnelColorId) {
      String cardName = buildCardNameWithNumber(account);
      final FrameLayout cardView = createCardView(cardName, funnelColorId);
      cardsToPickArea.addView(cardView);
      cardView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {


            // AppObservable ties the callbacks to this fragment, so results are delivered with
            // respect to its state.
            AppObservable.bindSupportFragment(CardPickerFragment.this,
                  accountController.pickAccount(item.getId(), account.getId())).subscribe(new Observer<ServiceResponseDto>() {
               // Nothing is done on completion; onNext and onError cover every outcome.
               @Override public void onCompleted() {
               }

               @Override public void onError(Throwable error) {
                  negativeToast(R.string.failed_to_pick_account);
               }

               @Override
               public void onNext(ServiceResponseDto response) {
                  // Only a successful response posts the event, carrying this card's account id.
                  if( response.isSuccessful() ) {
                     bus.post(new AccountPickedEvent(account.getId()));
                  } else {
                     // A failure whose message equals MAXIMUM_NUMBER_OF_CARDS_REACHED shows the
                     // card-limit toast; any other failure shows the generic pick failure.
                     if( response.getMessage().equals(ServiceResponseDto.MAXIMUM_NUMBER_OF_CARDS_REACHED) ) {
                        negativeToast(R.string.unable_to_add_card_error_msg);
                     } else {
                        negativeToast(R.string.failed_to_pick_account);
                     }
                  }
               }
            });
         }
      });
   }

   private FrameLayout createCardView(String cardName, int funnelColorId) {
      // The card is inflated without being attached; the callers add it to cardsToPickArea
      // themselves.
      FrameLayout cardView = (FrameLayout) inflater.inflate(R.layout.card_picker_single_card, container, false);
      // The lookup is scoped to the card's own tree, so it does not clash with the fragment's
      // card_name view.
      TextView cardNameView = (TextView) Utils.findViewById(cardView, R.id.card_name);
      cardNameView.setText(cardName);
      int color = getResources().getColor(funnelColorId);
      cardNameView.setTextColor(color);
      colorTextViewDrawable(cardNameView, color);
      return cardView;
   }

   private String buildCardNameWithNumber(YodleeAccountDto account) {
      // For example, original name "Visa" with number "1234" gives "Visa (1234)"; a null number
      // gives just "Visa".
      return account.getAccountNumber() != null
            ? account.getOriginalName() + " (" + account.getAccountNumber() + ")"
            : account.getOriginalName();
   }

   private void colorTextViewDrawable(TextView cardName, int color) {
      Drawable[] compoundDrawables = cardName.getCompoundDrawables();
      if( compoundDrawables.length > 1 ) {
         // SRC_ATOP keeps the drawable's shape and paints its opaque pixels in the funnel color.
         compoundDrawables[LEFT_DRAWABLE].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      }
   }

   /**
    * Returns null until onCreateView has parsed the arguments.
    */
   public YodleeItemDto getItem() {
      return item;
   }
}
