package com.garvalor.logic;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.Sets;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills a list view with every category, ticked when it is included in the total spent, and
 * saves the ticks: to the server first, and into the preferences once the server took them (which
 * recalculates the spend).
 */
public class IncludedCategoriesListWidget {

    @Inject
    BGPreferences prefs;
    @Inject
    ServerApi serverApi;

    private final ListView listView;
    private final Context context;
    private final List<Category> categories;

    public IncludedCategoriesListWidget(ListView listView, Activity activity) {
        Injector.inject(this);
        this.listView = listView;
        // The application context outlives the activity, so the server callback can still show its
        // toast after the screen has closed.
        this.context = activity.getApplicationContext();
        // The order is fixed here. A tick's position indexes this list, both when setting the
        // ticks and in getCheckedCategories.
        this.categories = Category.valuesSortedByPretty();

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<Category>(activity, android.R.layout.simple_list_item_multiple_choice, categories));
        // Categories are stored by constant name. A stored name that matches no category ticks
        // nothing.
        Set<String> enabledCategories = prefs.getEnabledCategories();
        for (int i = 0; i < categories.size(); i++) {
            listView.setItemChecked(i, enabledCategories.contains(categories.get(i).name()));
        }
    }

    private Set<String> getCheckedCategories() {
        Set<String> checked = Sets.newHashSet();
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        for (int i = 0; i < categories.size(); i++) {
            // getCheckedItemPositions can return null. Then nothing counts as checked, and an
            // empty set is sent.
            if (checkedPositions != null && checkedPositions.get(i)) {
                checked.add(categories.get(i).name());
            }
        }
        return checked;
    }

    public void saveChanges() {
        final Set<String> enabledCategories = getCheckedCategories();
        final String title = context.getString(R.string.included_in_total_spent);
        serverApi.updateEnabledCategories(enabledCategories, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // The preferences change only once the server took the set. On failure the stored
                // set stays as it was while the list keeps the user's ticks.
                prefs.setEnabledCategories(enabledCategories);
                Toast.makeText(context, String.format(context.getString(R.string.setting_saved_successfuly), title), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(context, String.format(context.getString(R.string.failed_to_save_setting_to_server), title), Toast.LENGTH_LONG).show();
            }
        });
    }
}
