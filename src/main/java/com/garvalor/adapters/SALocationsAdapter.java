/*
 * Lists the location models from SALocationAndSpendModel, ordered through
 * JavaSucks.reverseComparator on each model's sum, and builds a new SALocationRowView for each
 * row. The list is read and sorted again each time notifyDataSetChanged is called.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.Injector;
import com.garvalor.model.CityAndStateModel;
import com.garvalor.model.SALocationAndSpendModel;
import com.garvalor.ui.SALocationRowView;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;

import java.util.List;

import javax.inject.Inject;

public class SALocationsAdapter extends BaseAdapter {
  @Inject Context context;
  @Inject SALocationAndSpendModel locationAndSpendModel;

  List<CityAndStateModel> models;

  public SALocationsAdapter() {
    // Injection must come first, because getModels reads locationAndSpendModel.
    Injector.inject(this);
    models = getModels();
  }

  private List<CityAndStateModel> getModels() {
    List<CityAndStateModel> unsortedModels = locationAndSpendModel.getModels();
    return JavaSucks.sorted(unsortedModels, JavaSucks.reverseComparator(getSpend()));
  }

  private Function<CityAndStateModel, Double> getSpend() {
    return new Function<CityAndStateModel, Double>() {
      @Override public Double apply(CityAndStateModel input) {
        return input.getSum();
      }
    };
  }

  @Override public int getCount() {
    return models.size();
  }

  @Override public Object getItem(int position) {
    return models.get(position);
  }

  @Override public long getItemId(int position) {
    // Every row reports id 0, so ids do not tell rows apart.
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is not reused: each call builds a new row view with the injected context.
    CityAndStateModel model = models.get(position);
    return new SALocationRowView(model.getCityAndState(), model.getSum(),
        model.getCount(), model.isOnline(), model.isUnknownLocation(), context);
  }

  /**
   * Reloads models before notifying, so observers read the new count and order.
   */
  @Override public void notifyDataSetChanged() {
    models = getModels();
    super.notifyDataSetChanged();
  }

}
