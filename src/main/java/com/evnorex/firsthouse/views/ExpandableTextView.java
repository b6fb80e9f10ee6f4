/*
 * Shows a block of text clamped to a maximum line count, with a toggle label below it that
 * animates the view between the clamped height and the full text height. The field `expanded` is
 * true while the text is clamped. After setText, onMeasure measures once without a line limit to
 * count lines. Only if there are more than maxLines does it record the full text height, clamp the
 * text, show the toggle and note the clamped height. onClick flips the flag and runs
 * ExpandAnimation, which rewrites the view's layout height and the content's max height on every
 * frame; in lists, setTextAndState restores a per-position flag from a shared SparseBooleanArray
 * that onClick keeps updated.
 */
package com.evnorex.firsthouse.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

/**
 * An expand/collapse text view.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	/**
	 * Listener for expand state changes.
	 */
	public interface OnExpandStateChangeListener {
		/**
		 * Called on expand state change.
		 *
		 * @param textView the text view
		 * @param isExpanded the is expanded
		 */
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}
	
	private static final String TAG = ExpandableTextView.class.getSimpleName();
	
	/**
	 * Defaults used when the styled attributes are absent: 8 lines, a 300 ms animation and a
	 * starting content alpha of 0.7.
	 */
	private static final int DEFAULT_MAX_LINES = 8;
	private static final int DEFAULT_ANIM_DURATION = 300;
	private static final float DEFAULT_ANIM_ALPHA = 0.7f;
	
	
	/**
	 * The View for the textView
	 */
	protected TextView contentTextView;
	
	/**
	 * The TextView showing the status (Expanded/Collapsed) of the View.
	 * It is also used for expanding and collapsing the TextView
	 */
	protected TextView toggleTextView;
	
	private int maxLines;
	private int animDuration;
	private float animAlpha;
	/**
	 * Measured height of the whole view in the clamped state, used as the target when clamping
	 * again.
	 */
	private int collapsedHeight;
	/**
	 * Full text height including the content's compound padding, recorded only when the text has
	 * more lines than maxLines.
	 */
	private int fullHeightDelta;
	/**
	 * Height of everything except the content view; subtracted from the animated height to get the
	 * content's max height.
	 */
	private int collapsedOffset;
	
	/**
	 * Set by setText so that the next onMeasure recounts lines; cleared at the start of that pass
	 * so later measures take the plain path.
	 */
	private boolean needsMeasure;
	/**
	 * True from a click until its animation ends; while true, onInterceptTouchEvent takes every
	 * touch away from the children.
	 */
	private boolean animating;
	
	private String expandHint;
	private String collapseHint;
	
	private OnExpandStateChangeListener expandStateListener;
	/**
	 * True means the content is clamped to maxLines and the toggle shows expandHint; the listener
	 * receives the negation of this flag.
	 */
	private boolean expanded = true;
	/**
	 * Shared per-position state, set only by setTextAndState; null for a view used outside a list.
	 */
	private SparseBooleanArray expandStates;
	private int itemPosition;
					
	/**
	 * Constructor.
	 * @param context Context
	 */
	public ExpandableTextView(Context context) {
		this(context, null);
	}
	
	/**
	 * Constructor.
	 * @param context Context
	 * @param attrs attribute set
	 */
	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}
	
	/**
	 * Constructor
	 * @param context Context.
	 * @param attrs attribute set.
	 * @param defStyleAttr Default style attr.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	public TextView getTextView() {
		return contentTextView;
	}

	/**
	 * Rejects HORIZONTAL with an IllegalArgumentException; initAttributes itself calls this with
	 * VERTICAL.
	 */
	@Override
		public void setOrientation(int orientation) {
			if (LinearLayout.HORIZONTAL == orientation)
				throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");

			super.setOrientation(orientation);
		}
					
		@Override
		public void onClick(View view) {
			// The toggle is gone when the text fits in maxLines, so a click then changes nothing.
			if (toggleTextView.getVisibility() != View.VISIBLE)
				return;
					
			expanded = !expanded;
			toggleTextView.setText(expanded ? expandHint : collapseHint);
					
			if (expandStates != null) {
				expandStates.put(itemPosition, expanded);
			}
					
			animating = true;
					
			Animation animation;
			
			// Clamping animates back to the collapsedHeight recorded in onMeasure.
			if (expanded) {
				animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
			} else {
				// Unclamping grows the view by the text hidden below the content view: with a view
				// 300 px high, content 200 px and full text 500 px, the target is 300 + 500 - 200
				// = 600.
				animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeightDelta - contentTextView.getHeight());
			}
					
			// Fill-after holds the final frame until onAnimationEnd clears the animation; by then
			// the last frame has already written the end height into the layout params.
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// Drops the content to animAlpha so that the per-frame ramp in ExpandAnimation
					// starts from there.
					setViewAlpha(contentTextView, animAlpha);
				}
					
				@Override
				public void onAnimationEnd(Animation animation) {
					clearAnimation();
					animating = false;
							
					if (expandStateListener != null) {
						// Reports the new state as !expanded, so listeners get true once the text
						// is unclamped.
						expandStateListener.onExpandStateChanged(contentTextView, !expanded);
					}
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					// do nothing
				}
			});
					
			// Clears any animation still running so that the new one starts from the current
			// height.
			clearAnimation();
			startAnimation(animation);
		}
					
					
		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			return animating;
		}
					
		@Override
		protected void onFinishInflate() {
			super.onFinishInflate();
					
			// Must run before any setText call, because it binds contentTextView and
			// toggleTextView from the inflated children.
			initViews();
		}
	
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// If no change, measure and return
			if (!needsMeasure || getVisibility() == GONE) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
					
			needsMeasure = false;
					
			// Setup with optimistic case
			// i.e. Everything fits. No button needed
			toggleTextView.setVisibility(GONE);
			contentTextView.setMaxLines(Integer.MAX_VALUE);
					
			// Measure
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			// Text that fits leaves the toggle gone and the content unclamped; the cached heights
			// keep their previous values.
			if (contentTextView.getLineCount() <= maxLines) {
				return;
			}
					
			// Doesn't fit in collapsed mode. Collapse text view as needed. Show
			// button.
			fullHeightDelta = getFullTextHeight(contentTextView);
					
			// Only the clamped state gets the line limit; an unclamped view keeps the full text
			// after the toggle appears.
			if (expanded) {
				contentTextView.setMaxLines(maxLines);
			}

			toggleTextView.setVisibility(VISIBLE);
					
			// Re-measure with new setup
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					
			if (expanded) {						
				// The laid-out height is not known until after this measure pass, so the offset is
				// computed in a posted runnable.
				contentTextView.post(new Runnable() {
					@Override
					public void run() {
						collapsedOffset = getHeight() - contentTextView.getHeight();
					}
				});

				// Measured height with the clamp and the toggle in place, used as the clamp
				// animation's target.
				collapsedHeight = getMeasuredHeight();
			}
		}
					
		/**
		 * Sets the expand state change listener.
		 *
		 * @param expandStateListener the expand state listener
		 */
		public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener expandStateListener) {
			this.expandStateListener = expandStateListener;
		}
					
		/**
		 * Marks the view for a line recount and hides the whole view when the text is null or
		 * empty.
		 */
		public void setText(@Nullable CharSequence text) {
			needsMeasure = true;
			contentTextView.setText(text);
			setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		}

		/**
		 * Sets text and expand/collapse hint with the specified state.
		 * {@link SparseBooleanArray} keeps track of expand/collapse state of the text view
		 *
		 * @param text the text
		 * @param states the expand states
		 * @param itemPosition the item position
		 */
		public void setTextAndState(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int itemPosition) {
			this.expandStates = states;
			this.itemPosition = itemPosition;
					
			// Positions never toggled default to true, so new items start clamped.
			boolean isExpanded = states.get(itemPosition, true);

			// Cancels an animation left running on a recycled view before its state is replaced.
			clearAnimation();
			expanded = isExpanded;
			toggleTextView.setText(expanded ? expandHint : collapseHint);

			setText(text);
			// Undoes the fixed height that ExpandAnimation wrote into the layout params; the view
			// must already have layout params here.
			getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			requestLayout();
		}
					
		@Nullable
		public CharSequence getText() {			
			// Returns an empty string before inflation has bound the content view.
			return (contentTextView == null) ? "" : contentTextView.getText();
		}
					
					
		private void initAttributes(AttributeSet attrs) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);			
			// Attributes are read by their index in R.styleable.ExpandableTextView rather than by
			// named constants.
			maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);			
			animDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
			animAlpha = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA);
			expandHint = typedArray.getString(3);
			collapseHint = typedArray.getString(4);
					
			if (expandHint == null) {
				expandHint = "Expand";
			}
					
			if (collapseHint == null) {
				collapseHint = "Collapse";
			}
					
			// Recycled only after all values have been copied into fields.
			typedArray.recycle();
					
			// enforce vertical orientation
			setOrientation(VERTICAL);
		}
					
		private void initViews() {
			contentTextView = (TextView) findViewById(R.id.expandable_text);
			toggleTextView = (TextView) findViewById(R.id.expand_collapse);
					
			toggleTextView.setText(expanded ? expandHint : collapseHint);
			toggleTextView.setOnClickListener(this);
		}

		private static boolean isHoneycombOrLater() {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		}

		private static boolean isLollipopOrLater() {
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		}
		
		/**
		 * Before Honeycomb, where View.setAlpha is unavailable, a zero-length AlphaAnimation with
		 * fill-after holds the alpha instead, replacing any animation already on the view.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private static void setViewAlpha(View v, float alpha) {
			if (isHoneycombOrLater()) {
				v.setAlpha(alpha);
			} else {
				AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
				animation.setDuration(0);
				animation.setFillAfter(true);
				v.startAnimation(animation);
			}
		}

		/**
		 * Uses the theme-aware getDrawable from Lollipop on and the single-argument form below it.
		 */
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int drawableId) {
			Resources resources = context.getResources();

			if (isLollipopOrLater()) {
				return resources.getDrawable(drawableId, context.getTheme());
			} else {
				return resources.getDrawable(drawableId);
			}
		}
		
		/**
		 * The line top at index lineCount is the bottom of the last line; adding the compound
		 * paddings gives the full text height. It needs a Layout, which exists after the measure
		 * pass that calls it.
		 */
		private static int getFullTextHeight(@NonNull TextView textView) {
			return textView.getLayout().getLineTop(textView.getLineCount())
					+ textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		}

		/**
		 * Interpolates the target's layout height linearly and, unless animAlpha is 1, ramps the
		 * content alpha back to 1; its duration comes from animDuration.
		 */
		class ExpandAnimation extends Animation {
			private final int startHeight;
			private final int endHeight;
			private final View target;

			public ExpandAnimation(View target, int startHeight, int endHeight) {
				this.target = target;
				this.startHeight = startHeight;
				this.endHeight = endHeight;
				setDuration(animDuration);
			}
					
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// For example, going from 300 to 600 gives 450 at interpolated time 0.5.
				final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

				// Limits the content to the animated height minus the non-content part, so the
				// text is revealed or hidden as the view changes size.
				contentTextView.setMaxHeight(newHeight - collapsedOffset);

				// Alpha animation
				if (Float.compare(animAlpha, 1.0f) != 0) {
					// With animAlpha 0.7, alpha is 0.7 at the start, 0.85 halfway and 1 at the
					// end.
					float alpha = animAlpha + ((1 - animAlpha) * interpolatedTime);
							
					setViewAlpha(contentTextView, alpha);
				}
				// Writing the height into the layout params and requesting layout is what actually
				// resizes the view each frame.
				target.getLayoutParams().height = newHeight;
				target.requestLayout();
			}
					
			@Override
			public void initialize(int width, int height, int parentWidth, int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
			}
					
			/**
			 * Tells the framework that the animation alters layout bounds.
			 */
			@Override
			public boolean willChangeBounds() {
				return true;
			}
		}
}
