package com.example.android.swipedismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvalor.ui.ScreenSizeChecker;
import com.garvalor.ui.TxnSwipeState;
import com.garvalor.utils.GeometryUtils;
import com.garvalor.utils.Utils;

/**
 * Class that allows it to easily add swipe to dismiss to views.
 */
public class Swiper implements View.OnTouchListener
{
    // The full width of the view
    private int mViewWidth = 1;
    // The distance needed to swipe (in dp) for the list item to be dismissed.
    public final static int SWIPE_THRESHOLD_IN_DP = 63;
    /**
     * Extra pixels added past the front view's width so a right fly-out ends fully off screen.
     */
    public final static int EXTRA_ANIMATION_BUFFER_TO_AVOID_FLICKER = 200;
    private final float mSwipeThresholdPx;
    // The ListView the swipeable items are from
    private ListView mListView;
    private DismissCallbacks mCallbacks;
    // id of front view item in cells that are swipeable
    private int cellFrontViewId;
    // True if the swipe motion has started
    private boolean mSwiping;
    // True if the touch listener is paused
    private boolean mPaused;
    // Touch slop and fling velocity limits for swipes
    private int mSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    // The default animation time
    private long mAnimationTime;
    // The specific view and item that we are getting the swiping touches from and where they are in the ListView
    private View mDownView;
    private TxnSwipeState mDownViewSwipeState;
    private SwipeDirection mSwipeDirection;
    private int mDownPosition;
    // The X and Y location where we started the touch motion at and velocity of fling
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;
    // The front view of the view that is swipeable
    private View mCellFrontView;
    // Whether right swipe should fly out to end of screen (swipeable cell width)
    private final boolean flyOutWhenDismissingRight;
    private boolean isSwipeableToRight;
    private boolean isSwipeableToLeft;

    /**
     * This interface is a contract so {@link Swiper} can notify the screen when a item is dismissed
     * and enable/disabling the view when moving
     */
    public interface DismissCallbacks
    {
        /**
         * Called to determine whether the given position can be swiped.
         */
        boolean canSwipe(int position);

        /**
         * Called to determine whether the given position can be swiped to the right.
         */
        boolean canSwipeRight(int position);

        /**
         * Called to determine whether the given position can be swiped to the left.
         */
        boolean canSwipeLeft(int position);

        /**
         * Called when the user has indicated they would like to dismiss a list item position.
         *
         * @param dismissPosition       The item position to dismiss the item at
         * @param isDismissRight        Whether dismiss to the right, to the left if false
         * @param hasSwipedPastHalfView Whether it was a long swipe
         */
        void onDismiss(int dismissPosition, boolean isDismissRight, boolean hasSwipedPastHalfView);

        void onSwipingViewMotion(int position, float deltaX);

        void onSwipingViewAnimation(int position, float targetX, long milliseconds);

        void swipeStateChanged(View view, int currentSwipePosition, TxnSwipeState state);
    }

    public Swiper(ListView listView,
                  int cellFrontViewId,
                  DismissCallbacks callbacks,
                  boolean flyOutWhenDismissingRight,
                  ScreenSizeChecker sizeChecker) {
        this.cellFrontViewId = cellFrontViewId;
        this.flyOutWhenDismissingRight = flyOutWhenDismissingRight;
        // Slop and fling limits come from the platform and are already scaled to the screen
        // density.
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        final int exaggeratedDefaultFlingVelocity = 16;
        // Multiplied by 16 so only a fast flick counts as a fling dismiss, not a slow drag that
        // ends with some speed.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * exaggeratedDefaultFlingVelocity;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = listView.getContext().getResources().
                getInteger(android.R.integer.config_shortAnimTime);
        mListView = listView;
        mCallbacks = callbacks;
        // Converted once here, so the threshold stays the same physical distance on every density.
        mSwipeThresholdPx = Utils.dpToPx(mListView.getContext().getResources(), SWIPE_THRESHOLD_IN_DP);
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled Whether or not to watch for gestures.
     */
    public void setEnabled(boolean enabled) {
        mPaused = !enabled;
    }

    /**
     * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link
     * ListView} using {@link ListView#setOnScrollListener(AbsListView.OnScrollListener)}.
     * If a scroll listener is already assigned, the caller should still pass scroll changes
     * through to this listener. This will ensure that this {@link Swiper} is
     * paused during list view scrolling.</p>
     *
     * @see Swiper
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Swiping is paused only while the user drags the list, and resumes once it flings
                // or settles.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean notHandledMotionEvent = false;
        // fetch the list width once it has been laid out
        if (mViewWidth < 2) {
            mViewWidth = mListView.getWidth();
        }
        switch (motionEvent.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN: {
                handleMotionDown(motionEvent);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                endSwipeMotion(motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Boolean isMotionEventHandled = handleMotionMove(motionEvent);
                // A null result means the move was not a swipe, so the event is left to the list.
                if (isMotionEventHandled != null) {
                    notHandledMotionEvent = isMotionEventHandled;
                }
                break;
            }
        }
        // Only a handled move returns true and consumes the event; down and up always return
        // false, so the list keeps its clicks and scrolling.
        return notHandledMotionEvent;
    }

    /**
     * For when the user makes first contact on the screen so we track its X and Y axis from the start
     */
    private void handleMotionDown(MotionEvent motionEvent) {
        if (!mPaused) {
            View viewBeingTouched = findViewBeingTouched(motionEvent);
            if (viewBeingTouched != null) {
                beginSwipeMotion(viewBeingTouched, motionEvent);
            }
        }
    }

    /**
     * Determines which View is being touched by checking if the x and y axis are within the Views x and y position
     */
    private View findViewBeingTouched(MotionEvent motionEvent) {
        Rect rect = new Rect();
        int childCount = mListView.getChildCount();
        int[] listViewCoordinates = new int[2];
        mListView.getLocationOnScreen(listViewCoordinates);
        int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
        int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
        View childBeingTouched = null;
        for (int i = 0; i < childCount; i++) {
            View child = mListView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                childBeingTouched = child;
                break;
            }
        }
        return childBeingTouched;
    }

    private void beginSwipeMotion(View viewBeingTouched, MotionEvent motionEvent) {
        // When canSwipe is false, mDownView stays null, and every later move and up for this
        // gesture is ignored.
        mDownView = null;
        mSwiping = false;
        mSwipeDirection = SwipeDirection.NONE;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDownPosition = mListView.getPositionForView(viewBeingTouched);
        if (mCallbacks.canSwipe(mDownPosition)) {
            mDownView = viewBeingTouched;
            callbackIfStateIsNew(TxnSwipeState.TAP_STARTED);
            mDownX = motionEvent.getRawX();
            mDownY = motionEvent.getRawY();
            // Both directions are read once at touch down and held for the whole gesture.
            isSwipeableToRight = mCallbacks.canSwipeRight(mDownPosition);
            isSwipeableToLeft = mCallbacks.canSwipeLeft(mDownPosition);
            mVelocityTracker = VelocityTracker.obtain();
            mVelocityTracker.addMovement(motionEvent);
            mCellFrontView = mDownView.findViewById(cellFrontViewId);
        }
    }

    private void endSwipeMotion(MotionEvent motionEvent) {
        // The gesture ends only for an active swipe with a front view; otherwise the tracker and
        // down state are left as they were. A disallowed last direction or a cancelled touch never
        // dismisses.
        if (!notSwiping() && !failedToFindSwipeViews()) {
            float deltaX = motionEvent.getRawX() - mDownX;
            mVelocityTracker.addMovement(motionEvent);
            // Velocity is computed in pixels per second, the same unit as the fling limits.
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocityX = mVelocityTracker.getXVelocity();
            float absVelocityX = Math.abs(velocityX);
            float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
            boolean dismiss = false;
            boolean dismissRight = false;
            float absDeltaX = Math.abs(deltaX);
            boolean isLongSwipe = false;
            // A drag past the threshold dismisses whatever its speed, and its direction comes from
            // the distance moved.
            if (absDeltaX > mSwipeThresholdPx) {
                dismiss = true;
                dismissRight = deltaX > 0;
            } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity && absVelocityY < absVelocityX) {
                // The fling must point the same way as the drag, so flicking back toward the start
                // does not dismiss.
                dismiss = (velocityX < 0) == (deltaX < 0);
                dismissRight = mVelocityTracker.getXVelocity() > 0;
            }
            // Drifting vertically more than one row height cancels a dismiss, even a fast one.
            if (touchMovedTooFarFromSwipingView(motionEvent)) {
                dismiss = false;
            }
            if (swipingDirectionNotAllowed() || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dismiss = false;
            }
            if (dismiss) {
                // dismiss
                mListView.setEnabled(false);
                long animTime = mAnimationTime;
                float translation = 0;
                // Only a right dismiss flies out; otherwise translation stays 0 and the front view
                // slides back.
                if (dismissRight && flyOutWhenDismissingRight) {
                    translation = (float) (mCellFrontView.getWidth() + EXTRA_ANIMATION_BUFFER_TO_AVOID_FLICKER);
                    animTime = calcDurationForRightDismissAnimation(velocityX, deltaX, translation);
                }
                animateDismissal(dismissRight, translation, animTime, isLongSwipe);
            } else {
                // Copied before the fields below are cleared, so the end callback reports this
                // gesture's view and position.
                final TxnSwipeState downViewSwipeState = mDownViewSwipeState;
                final View downView = mDownView;
                final int downPosition = mDownPosition;
                // cancel swipe
                animateCancelSwipe(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callbackIfStateIsNew(downViewSwipeState, TxnSwipeState.TAP_ENDED, downView, downPosition);
                    }
                });
            }
            mVelocityTracker.recycle();
            mVelocityTracker = null;
            mDownX = 0f;
            mDownY = 0f;
            mDownView = null;
            mCellFrontView = null;
            mDownPosition = ListView.INVALID_POSITION;
            mSwiping = false;
            mSwipeDirection = SwipeDirection.NONE;
        }
    }

    private void animateDismissal(
            final boolean isDismissRight,
            float translation,
            long animTime,
            final boolean isLongSwipe
    ) {
        // animate in either direction, then reset the view and notify
        final View animatedView = mCellFrontView;
        final int downPosition = mDownPosition;
        final View downView = mDownView;
        final TxnSwipeState downViewSwipeState = mDownViewSwipeState;
        final ViewPropertyAnimator animator = mCellFrontView.animate();
        animator.translationX(translation).setDuration(animTime).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset view presentation
                animator.setListener(null);
                mListView.setEnabled(true);
                if (animatedView != null) {
                    // Translation is reset so a recycled row is not drawn shifted.
                    animatedView.setTranslationX(0);
                }
                callbackIfStateIsNew(downViewSwipeState, TxnSwipeState.TAP_ENDED, downView, downPosition);
                performDismiss(downPosition, isDismissRight, isLongSwipe);
            }
        }).start();
        mCallbacks.onSwipingViewAnimation(downPosition, translation, animTime);
    }

    /**
     * Given the distance still to be traveled and the current velocity, calculate the duration
     * remaining to complete the desired animation distance.
     *
     * @param velocityX    velocity in the horizontal
     * @param deltaX       distance already traveled, horizontally
     * @param desiredDistX desired horizontal distance
     */
    private long calcDurationForRightDismissAnimation(float velocityX, float deltaX, float desiredDistX) {
        long animationTimeCalc;
        // Zero or backward velocity would give a zero or negative time, so the default duration is
        // used.
        if (velocityX <= 0) {
            animationTimeCalc = mAnimationTime;
        }  else {
            // Example: 500 px still to go at 2000 px/s (2 px/ms) gives 250 ms, capped at
            // mAnimationTime.
            float distanceLeft = Math.max(desiredDistX - deltaX, 0);
            float velocityXInMillis = velocityX / 1000f;
            // guaranteed to be positive, since we're returning on negative velocity above
            long calculatedDuration = (long) (distanceLeft / velocityXInMillis);
            long maxDuration = mAnimationTime;
            // The default duration is the upper limit, so a slow release never animates longer
            // than usual.
            animationTimeCalc = Math.min(calculatedDuration, maxDuration);
        }

        return animationTimeCalc;
    }

    /**
     * @return true if the move was handled as a swipe, false if the swipe was ended, null otherwise
     */
    private Boolean handleMotionMove(MotionEvent motionEvent) {
        Boolean isSwipe;
        // return null if swiping is disabled, for ...
        // 1. no down view (notSwiping)
        // 2. paused (list is scrolling)
        if (!notSwiping() && !mPaused) {
            // Moving vertically past the row height ends the gesture here, and it ends again
            // through endSwipeMotion on the up.
            if (touchMovedTooFarFromSwipingView(motionEvent)) {
                endSwipeMotion(motionEvent);
                isSwipe = false;
            } else {
                float deltaX = motionEvent.getRawX() - mDownX;
                float absDeltaX = Math.abs(deltaX);
                mVelocityTracker.addMovement(motionEvent);
                // if start of the swipe motion
                if (absDeltaX > mSlop) {
                    mSwiping = true;
                    // keep parents from intercepting the touch
                    mListView.requestDisallowInterceptTouchEvent(true);
                    // Cancel ListView's touch (un-highlighting the item,
                    // don't remove the item we're swiping in the event)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The ACTION_CANCEL keeps the pointer index of the original event.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (mSwiping) {
                    SwipeDirection prevSwipeDirection = mSwipeDirection;
                    // A deltaX of exactly 0 counts as LEFT.
                    mSwipeDirection = deltaX > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
                    // return null if ...
                    // 1. cant swipe in that direction (SWIPE_RIGHT / SWIPE_LEFT)
                    // 2. failed to find swipe views (no cell views)
                    if (mSwipeDirection == SwipeDirection.RIGHT && !isSwipeableToRight) {
                        isSwipe = null;
                    } else if (mSwipeDirection == SwipeDirection.LEFT && !isSwipeableToLeft) {
                        isSwipe = null;
                    } else if (mCellFrontView == null) {
                        isSwipe = null;
                    } else {
                        // swipe direction is valid
                        if (mSwipeDirection != prevSwipeDirection) {
                            if (mSwipeDirection == SwipeDirection.RIGHT) {
                                callbackIfStateIsNew(TxnSwipeState.SWIPE_RIGHT_STARTED);
                            } else {
                                callbackIfStateIsNew(TxnSwipeState.SWIPE_LEFT_STARTED);
                            }
                        }
                        // Only the front view moves; the row itself stays in place.
                        mCellFrontView.setTranslationX(deltaX);
                        mCallbacks.onSwipingViewMotion(mDownPosition, deltaX);
                        // Each state is passed to swipeStateChanged only when it differs from the
                        // last one, so repeated moves past the threshold do not send it again.
                        if (absDeltaX > mSwipeThresholdPx) {
                            if (mSwipeDirection == SwipeDirection.RIGHT) {
                                callbackIfStateIsNew(TxnSwipeState.SWIPING_RIGHT);
                            } else if (mSwipeDirection == SwipeDirection.LEFT) {
                                callbackIfStateIsNew(TxnSwipeState.SWIPING_LEFT);
                            }
                        } else {
                            callbackIfStateIsNew(TxnSwipeState.SWIPE_BELOW_THRESHOLD);
                        }
                        isSwipe = true;
                    }
                } else {
                    isSwipe = null;
                }
            }
        } else {
            isSwipe = null;
        }
        return isSwipe;
    }

    private boolean touchMovedTooFarFromSwipingView(MotionEvent motionEvent) {
        // The allowed vertical drift equals the touched row's height.
        return getAbsDeltaY(motionEvent) > mDownView.getHeight();
    }

    private float getAbsDeltaY(MotionEvent motionEvent) {
        float deltaY = motionEvent.getRawY() - mDownY;
        return Math.abs(deltaY);
    }

    private void animateCancelSwipe(Animator.AnimatorListener animationListener) {
        if (mCellFrontView != null) {
            int translation = 0;
            // The listener is attached only when there is a front view, so without one TAP_ENDED
            // is never sent on cancel.
            mCellFrontView.animate().translationX(translation).setDuration(mAnimationTime).setListener(animationListener);
            mCallbacks.onSwipingViewAnimation(mDownPosition, translation, mAnimationTime);
        }
        callbackIfStateIsNew(TxnSwipeState.SWIPE_BELOW_THRESHOLD);
    }

    private boolean swipingDirectionNotAllowed() {
        return mSwipeDirection == SwipeDirection.RIGHT && !isSwipeableToRight ||
                mSwipeDirection == SwipeDirection.LEFT && !isSwipeableToLeft;

    }

    private boolean failedToFindSwipeViews() {
        return mCellFrontView == null;
    }

    private boolean notSwiping() {
        return mDownView == null;
    }

    private void callbackIfStateIsNew(TxnSwipeState newState) {
        callbackIfStateIsNew(mDownViewSwipeState, newState, mDownView, mDownPosition);
    }

    /**
     * The new state is always stored, even when no callback is made, so later checks compare
     * against it.
     */
    private void callbackIfStateIsNew(TxnSwipeState oldState,
                                      TxnSwipeState newState,
                                      View view,
                                      int position
    ) {
        if (oldState != newState) {
            mCallbacks.swipeStateChanged(view, position, newState);
        }
        mDownViewSwipeState = newState;
    }

    private void performDismiss(int dismissPosition, boolean isDismissRight, boolean isLongSwipe) {
        mCallbacks.onDismiss(dismissPosition, isDismissRight, isLongSwipe);
    }

    private float getLongSwipeThreshold() {
        return mListView.getWidth() * GeometryUtils.INVERSE_GOLDEN_RATIO;
    }
}
