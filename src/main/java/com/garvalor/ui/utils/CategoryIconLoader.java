/*
 * Turns a collection of categories and subcategories into a map from each one to its icon bitmap,
 * delivered through one RxJava Observable. reloadIcons folds every Either-based item into a
 * one-item observable. Top-level categories decode a bundled drawable on the spot, while
 * subcategories fetch their icon through BGPicasso with a Target that reports back. The
 * observables are merged and collected with toMap, so the map is emitted once every source
 * completes. A failed subcategory download still yields an entry, with the placeholder bitmap.
 */
package com.garvalor.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garvalor.Injector;
import com.garvalor.db.model.Subcategory;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.utils.Either;
import com.garvalor.utils.ImageUtils;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

// Injectable
public class CategoryIconLoader {

    @Inject
    Context context;
    @Inject
    TxnCategoryResource txnCategoryResource;
    @Inject
    BGPicasso picasso;

    /**
     * Pairs an item with its bitmap while the merged stream is in flight; toMap then splits each
     * pair back into key and value.
     */
    public static class CategoryAndBitmap {
        public CategoryOrSubcategory category;
        public Bitmap bitmap;

        public CategoryAndBitmap(CategoryOrSubcategory category, Bitmap bitmap) {
            this.category = category;
            this.bitmap = bitmap;
        }

        @Override
        public String toString() {
            return "CategoryAndBitmap{" +
                    "category=" + category +
                    ", bitmap=" + bitmap +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CategoryAndBitmap)) return false;

            CategoryAndBitmap that = (CategoryAndBitmap) o;

            // Null-safe: two null fields count as equal, and the objects are equal only when both
            // bitmap and category match.
            return !(bitmap != null ? !bitmap.equals(that.bitmap) : that.bitmap != null)
                    && !(category != null ? !category.equals(that.category) : that.category != null);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-based combination with null as 0; for a category hash of 2 and a
            // bitmap hash of 5, the result is 31 * 2 + 5 = 67.
            int result = category != null ? category.hashCode() : 0;
            result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
            return result;
        }
    }

    static Logger log = LoggerFactory.getLogger(CategoryIconLoader.class);

    /**
     * Fields are injected here, so a loader made with new is usable at once.
     */
    public CategoryIconLoader() {
        Injector.inject(this);
    }

    /**
     * Nothing is loaded until the result is subscribed. An empty collection yields an empty map.
     * Items whose categories are equal collapse into one key, and the later emission wins.
     */
    public Observable<Map<CategoryOrSubcategory, Bitmap>> reloadIcons(Collection<CategoryOrSubcategory> categories) {
        List<Observable<CategoryAndBitmap>> iconObservables = JavaSucks.transform(categories, new Function<CategoryOrSubcategory, Observable<CategoryAndBitmap>>() {
            @Override
            public Observable<CategoryAndBitmap> apply(CategoryOrSubcategory category) {
                // fold picks the branch for whichever side the item holds; both branches end in an
                // observable that emits a single pair.
                return category.fold(new Either.EitherFunction<Category, Observable<CategoryAndBitmap>>() {
                    @Override
                    public Observable<CategoryAndBitmap> apply(Category x) {
                        return createIconObservable(x);
                    }
                }, new Either.EitherFunction<Subcategory, Observable<CategoryAndBitmap>>() {
                    @Override
                    public Observable<CategoryAndBitmap> apply(Subcategory x) {
                        return createIconObservable(x);
                    }
                });
            }
        });
        // toMap emits only after merge completes, so a single source that never completes holds
        // back the whole map.
        return Observable.merge(iconObservables).toMap(new Func1<CategoryAndBitmap, CategoryOrSubcategory>() {
            @Override
            public CategoryOrSubcategory call(CategoryAndBitmap categoryAndBitmap) {
                return categoryAndBitmap.category;
            }
        }, new Func1<CategoryAndBitmap, Bitmap>() {
            @Override
            public Bitmap call(CategoryAndBitmap categoryAndBitmap) {
                return categoryAndBitmap.bitmap;
            }
        });
    }

    private Observable<CategoryAndBitmap> createIconObservable(final Subcategory subcategory) {
        // Subscribed on the trampoline scheduler, which queues the load on the subscribing thread
        // after any work already running there.
        return Observable.create(new Observable.OnSubscribe<CategoryAndBitmap>() {
            @Override
            public void call(Subscriber<? super CategoryAndBitmap> subscriber) {
                // The Target receives the outcome; this method emits nothing itself.
                picasso.loadCategoryIconWithCallback(subcategory.getIcon(), picassoCallback(subscriber, subcategory));
            }
        }).subscribeOn(Schedulers.trampoline());
    }

    private Observable<CategoryAndBitmap> createIconObservable(final Category category) {
        return Observable.create(new Observable.OnSubscribe<CategoryAndBitmap>() {
            @Override
            public void call(Subscriber<? super CategoryAndBitmap> subscriber) {
                // Decodes synchronously during subscription, using the drawable id that
                // TxnCategoryResource maps to this category, then completes.
                subscriber.onNext(new CategoryAndBitmap(CategoryOrSubcategory.fromCategory(category),
                        ImageUtils.resourceToBitmap(context.getResources(), txnCategoryResource.getCategoryImageResourceId(category))));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.immediate());
    }

    private Target picassoCallback(final Observer<? super CategoryAndBitmap> observer, final Subcategory subcategory) {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                observer.onNext(new CategoryAndBitmap(CategoryOrSubcategory.fromSubCategory(subcategory), bitmap));
                observer.onCompleted();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // Logged, then reported like a success with the placeholder image, so this path
                // never sends an error into the stream.
                log.error("Picasso failed to load bitmap for subcategory: " + subcategory);
                observer.onNext(new CategoryAndBitmap(CategoryOrSubcategory.fromSubCategory(subcategory),
                        ImageUtils.resourceToBitmap(context.getResources(), BGPicasso.PLACEHOLDER_RESOURCE_ID)));
                observer.onCompleted();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

}
