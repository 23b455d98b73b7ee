/*
 * Shows a dialog that either adds a subcategory under a category or renames an existing one and
 * changes its icon. The newInstance method used decides the mode: a stored subcategory id makes
 * onCreate reload that record from the DAO (edit mode), otherwise the serialized category is kept
 * (add mode). onCreateView embeds the icons fragment, binds the views and prefills them in edit
 * mode. Icon picks arrive as Otto bus events in onIconSelected, which keeps the URL in iconView's
 * tag. The Create/Update button sends a create or update request through serverApi; on success the
 * result is written to the DAO, change events are posted and the dialog closes, while failures
 * only show a toast.
 */
package com.garvalor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SetCategoryOrSubcategoryEvent;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.CreateSubcategoryRequest;
import com.garvalor.net.dto.UpdateSubcategoryRequest;
import com.garvalor.net.dto.UserSubcategoryRestServiceResponse;
import com.garvalor.services.BGPicasso;
import com.garvalor.utils.AutoResizeTextView;
import com.garvalor.utils.guava.JavaSucks;
import com.github.kevinsawicki.wishlist.Toaster;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class AddOrEditSubcategoryDialog extends BGBaseDialogFragment {

    private static Logger log = LoggerFactory.getLogger(AddOrEditSubcategoryDialog.class);

    /**
     * Set only in onCreate from a stored id. Non-null means edit mode, and superCategory then
     * stays null; in add mode it is the other way round.
     */
    private Subcategory subcategory;
    private Category superCategory;
    /**
     * Rebuilt from its enum name in the arguments; it is passed on in the add tracking event and
     * in SetCategoryOrSubcategoryEvent.
     */
    private SetCategoryActionType actionType;

    /**
     * These are the argument and saved-state keys. Only the presence of the subcategory id key
     * selects edit mode in onCreate.
     */
    public static final String CATEGORY_INTENT_PARAM = "category";
    public static final String ACTION_TYPE_INTENT_PARAM = "actionType";
    public static final String SUBCATEGORYID_INTENT_PARAM = "subcategoryId";
    public static final String ICON_SELECTED_SAVED_PARAM = "iconSelected";

    /**
     * Becomes true once onIconSelected has put an icon URL into iconView's tag. It is one of the
     * two conditions for enabling the Create/Update button.
     */
    private boolean iconSelected = false;

    @InjectView(R.id.title_text_view) AutoResizeTextView titleTextView;
    @InjectView(R.id.subcategory_edit_text) EditText subcategoryEditText;
    @InjectView(R.id.icon_view) ImageView iconView;

    @InjectView(R.id.cancel_button) Button cancelButton;
    @InjectView(R.id.create_button) Button createOrUpdateButton;

    @Inject ServerApi serverApi;
    @Inject SubcategoryDao subcategoryDao;
    @Inject Bus bus;
    @Inject BGPicasso picasso;
    @Inject Tracker tracker;

    /**
     * Add mode. The whole category travels serialized in the arguments, and the action type
     * travels as its enum name so that valueOf can rebuild it in onCreate.
     */
    public static AddOrEditSubcategoryDialog newInstance(Category category, SetCategoryActionType actionType) {
        AddOrEditSubcategoryDialog dialog = new AddOrEditSubcategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CATEGORY_INTENT_PARAM, category);
        bundle.putString(ACTION_TYPE_INTENT_PARAM, actionType.name());
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Edit mode. Only the id is stored, so onCreate reloads the current row from the DAO rather
     * than keeping a copy in the arguments.
     */
    public static AddOrEditSubcategoryDialog newInstance(Subcategory subcategory, SetCategoryActionType actionType) {
        AddOrEditSubcategoryDialog dialog = new AddOrEditSubcategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(SUBCATEGORYID_INTENT_PARAM, subcategory.getId());
        bundle.putString(ACTION_TYPE_INTENT_PARAM, actionType.name());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the key is tested, so exactly one of subcategory and superCategory
        // is assigned here.
        if (getArguments().containsKey(SUBCATEGORYID_INTENT_PARAM)) {
            long subcategoryId = getArguments().getLong(SUBCATEGORYID_INTENT_PARAM);
            subcategory = subcategoryDao.queryForId(subcategoryId);
        } else {
            superCategory = (Category) getArguments().get(CATEGORY_INTENT_PARAM);
        }

        actionType = SetCategoryActionType.valueOf(getArguments().getString(ACTION_TYPE_INTENT_PARAM));
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AddSubcategoryStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The icon's URL lives only in iconView's tag, which the new view holds again only in
            // edit mode; after a pick in add mode, Create waits for the icon to be picked again.
            iconSelected = savedInstanceState.getBoolean(ICON_SELECTED_SAVED_PARAM, false) && iconView.getTag() != null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current icon selection, so the prefilled icon of edit mode stays selected
        // after recreation.
        outState.putBoolean(ICON_SELECTED_SAVED_PARAM, iconSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_subcategory, container);

        // The icons fragment goes through the child fragment manager into a container inside the
        // layout inflated just above. Because replace is used, each view creation puts a fresh
        // icons fragment in that container.
        loadIconsFragment();

        ButterKnife.inject(this, view);

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleTextView.setMinTextSize(1);
        // The button stays disabled until changeCreateButtonStateIfNeeded finds both a non-blank
        // name and a selected icon.
        createOrUpdateButton.setEnabled(false);

        if (isEditMode()) {
            titleTextView.setText(getString(R.string.edit_subcategory_title, subcategory.getName()));
            subcategoryEditText.setText(subcategory.getName());
            // Reuses the icon-selection path so that edit mode gets the same tag, loaded image and
            // iconSelected value as a pick made by the user.
            onIconSelected(new AddSubcategoriesIconsFragment.CategoryIconSelectedEvent(subcategory.getIcon()));
            changeCreateButtonStateIfNeeded();
            createOrUpdateButton.setText(getString(R.string.update_button_title));
        } else {
            titleTextView.setText(getString(R.string.add_subcategory_title, superCategory.getPrettyName()));
        }

        // The watcher is added after the prefill, so the setText above does not trigger it. Every
        // later edit rechecks the button state.
        subcategoryEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeCreateButtonStateIfNeeded();
            }

            @Override public void afterTextChanged(Editable s) { }
        });

        openKeyboard();

        return view;
    }

    private void openKeyboard() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private boolean isEditMode() {
        return subcategory != null;
    }

    /**
     * Example: "  " trims to empty and disables the button; "Rent" with no icon picked also
     * disables it; "Rent" with iconSelected true enables it.
     */
    private void changeCreateButtonStateIfNeeded() {
        String categoryName = subcategoryEditText.getText().toString().trim();
        createOrUpdateButton.setEnabled(!TextUtils.isEmpty(categoryName) && iconSelected);
    }

    private void loadIconsFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment myFragment = new AddSubcategoriesIconsFragment();
        fragmentTransaction.replace(R.id.add_subcategory_icons_container, myFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelTapped() {
        dismiss();
    }

    /**
     * The name is sent as typed, without the trim used for enabling the button. The icon URL is
     * read back from iconView's tag.
     */
    @OnClick(R.id.create_button)
    public void onCreateTapped() {
        if (isEditMode()) {
            // The progress dialog is indeterminate and not cancelable, and each callback below
            // dismisses it before doing anything else.
            pd = ProgressDialog.show(getActivity(), getActivity().getString(R.string.update_category), getActivity().getString(R.string.almost_there), true, false);
            UpdateSubcategoryRequest request = new UpdateSubcategoryRequest(subcategory.getId(), subcategoryEditText.getText().toString(), (String) iconView.getTag());
            prepareCallOn(serverApi.updateSubcategory(request)).onNextAction(updateCompleted()).onErrorAction(onError()).call();
        } else {
            pd = ProgressDialog.show(getActivity(), getActivity().getString(R.string.creating_category), getActivity().getString(R.string.almost_there), true, false);
            CreateSubcategoryRequest request = new CreateSubcategoryRequest(superCategory, subcategoryEditText.getText().toString(), (String) iconView.getTag());
            prepareCallOn(serverApi.createSubcategory(request)).onNextAction(createCompleted()).onErrorAction(onError()).call();
        }
    }

    /**
     * subcategory still holds the object loaded before the update, so its name serves as the old
     * name for tracking, while the DAO receives a new Subcategory built from the response. An
     * unsuccessful response only shows a toast and leaves the dialog open, so the user can tap
     * again.
     */
    private Action1<UserSubcategoryRestServiceResponse> updateCompleted() {
        return new Action1<UserSubcategoryRestServiceResponse>() {
            @Override
            public void call(UserSubcategoryRestServiceResponse response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    tracker.recordEvent(TrackingEvent.UPDATE_SUBCATEGORY, JavaSucks.hashMapOf("name", response.getSubcategory().getName(), "old-name", subcategory.getName()));
                    subcategoryDao.update(new Subcategory(response.getSubcategory()));
                    bus.post(new SubcategoriesChangedEvent());
                    dismiss();
                } else {
                    showConnectivityProblem();
                }
            }
        };
    }

    /**
     * Shared by both requests: a thrown error clears the progress dialog and shows a toast,
     * leaving the dialog open.
     */
    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                showConnectivityProblem();
            }
        };
    }

    private Action1<UserSubcategoryRestServiceResponse> createCompleted() {
        return new Action1<UserSubcategoryRestServiceResponse>() {
            @Override
            public void call(UserSubcategoryRestServiceResponse response) {
                log.debug("Add subcategory response {}", response);
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    tracker.recordEvent(TrackingEvent.ADD_SUBCATEGORY, JavaSucks.hashMapOf("name", response.getSubcategory().getName(), "actionType", actionType.getActionName()));
                    subcategoryDao.createOrUpdateSubcategory(new Subcategory(response.getSubcategory()));
                    bus.post(new SubcategoriesChangedEvent());

                    // Re-reads the stored row by the returned id, so the posted selection reflects
                    // what the DAO holds after createOrUpdateSubcategory.
                    CategoryOrSubcategory categoryOrSubcategory = CategoryOrSubcategory.fromSubCategory(subcategoryDao.queryForId(response.getSubcategory().getId()));
                    // The dialog is dismissed after SubcategoriesChangedEvent and before the
                    // selection event is posted.
                    dismiss();
                    bus.post(new SetCategoryOrSubcategoryEvent(categoryOrSubcategory, actionType));
                } else {
                    showConnectivityProblem();
                }
            }
        };
    }

    /**
     * Runs when the icons fragment's request fails. The dialog closes in both modes, including
     * edit mode where an icon is already prefilled.
     */
    @Subscribe
    public void onCategoryIconsLoadError(AddSubcategoriesIconsFragment.ErrorLoadingCategoryIconsEvent event) {
        showConnectivityProblem();
        dismiss();
    }

    /**
     * The same message is shown for icon-load failures, request errors and unsuccessful responses.
     */
    private void showConnectivityProblem() {
        Toaster.showShort(getActivity(), getString(R.string.error_loading_icons_message));
    }

    /**
     * Receives taps posted by the icons fragment, and edit mode also calls it directly. The tag
     * keeps the URL that onCreateTapped sends and that onActivityCreated checks.
     */
    @Subscribe
    public void onIconSelected(AddSubcategoriesIconsFragment.CategoryIconSelectedEvent event) {
        iconView.setTag(event.getIconUrl());
        picasso.loadCategoryIcon(event.getIconUrl(), iconView);
        iconSelected = true;
        changeCreateButtonStateIfNeeded();
    }

}
