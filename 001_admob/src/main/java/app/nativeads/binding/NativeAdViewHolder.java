/*
 * Holds the optional views of a native ad layout. They are gathered through a mutable Builder and
 * copied once into a holder whose fields never change. Builder setters return the builder for
 * chaining, and any slot never set stays null. The rating slot is stored as a plain View, but it
 * can only be filled with a view that also implements Rating, and the holder's getter casts it
 * back to that type.
 */
package app.nativeads.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.Rating;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is final and set only from the builder. The holder keeps the very view objects the
 * builder held, so later changes to a view show through the getters.
 */
public final class NativeAdViewHolder {
    @Nullable
    private final TextView ageView;
    @Nullable
    private final TextView bodyView;
    @Nullable
    private final TextView callToActionView;
    @Nullable
    private final TextView domainView;
    @Nullable
    private final ImageView faviconView;
    @Nullable
    private final ImageView feedbackView;
    @Nullable
    private final ImageView iconView;
    @Nullable
    private final TextView priceView;
    /**
     * Declared as a plain View because a field cannot carry the View-and-Rating intersection type.
     * Only setRatingView fills this slot, and it enforces that bound.
     */
    @Nullable
    private final View ratingView;
    @Nullable
    private final TextView reviewCountView;
    @Nullable
    private final TextView sponsoredView;
    @Nullable
    private final TextView titleView;
    @Nullable
    private final TextView warningView;

    /**
     * Copies each of the thirteen builder slots once. Changing the builder afterwards leaves this
     * holder untouched, and one builder may produce several holders that share the same views.
     */
    private NativeAdViewHolder(Builder builder) {
        titleView = builder.getTitleView();
        bodyView = builder.getBodyView();
        callToActionView = builder.getCallToActionView();
        domainView = builder.getDomainView();
        iconView = builder.getIconView();
        faviconView = builder.getFaviconView();
        feedbackView = builder.getFeedbackView();
        priceView = builder.getPriceView();
        ratingView = builder.getRatingView();
        warningView = builder.getWarningView();
        sponsoredView = builder.getSponsoredView();
        ageView = builder.getAgeView();
        reviewCountView = builder.getReviewCountView();
    }

    /**
     * The int argument is ignored. This public constructor only delegates to the private one, so
     * holders are created by passing a Builder here.
     */
    public NativeAdViewHolder(Builder builder, int marker) {
        this(builder);
    }

    /**
     * Each getter returns the stored reference, or null if that slot was never set, so callers
     * must null-check before binding ad content.
     */
    @Nullable
    public final TextView getTitleView() {
        return titleView;
    }

    @Nullable
    public final TextView getBodyView() {
        return bodyView;
    }

    @Nullable
    public final TextView getCallToActionView() {
        return callToActionView;
    }

    @Nullable
    public final TextView getDomainView() {
        return domainView;
    }

    @Nullable
    public final ImageView getIconView() {
        return iconView;
    }

    @Nullable
    public final ImageView getFaviconView() {
        return faviconView;
    }

    @Nullable
    public final ImageView getFeedbackView() {
        return feedbackView;
    }

    @Nullable
    public final TextView getPriceView() {
        return priceView;
    }

    @Nullable
    public final TextView getWarningView() {
        return warningView;
    }

    @Nullable
    public final TextView getSponsoredView() {
        return sponsoredView;
    }

    @Nullable
    public final TextView getAgeView() {
        return ageView;
    }

    @Nullable
    public final TextView getReviewCountView() {
        return reviewCountView;
    }

    /**
     * The cast is unchecked and rests on setRatingView accepting only View-and-Rating values. The
     * caller picks T, and because of erasure a T that does not match the stored object's real
     * class fails with ClassCastException at the call site, not here.
     */
    @Nullable
    public final <T extends View & Rating> T getRatingView() {
        return (T) ratingView;
    }

    /**
     * Collects view slots before a holder is built. It is mutable, not synchronized, and starts
     * with every slot null.
     */
    public static final class Builder {
        @Nullable
        private TextView ageView;
        @Nullable
        private TextView bodyView;
        @Nullable
        private TextView callToActionView;
        @Nullable
        private TextView domainView;
        @Nullable
        private ImageView faviconView;
        @Nullable
        private ImageView feedbackView;
        @Nullable
        private ImageView iconView;
        @Nullable
        private TextView priceView;
        /**
         * Kept as a plain View for the same reason as the holder's rating field.
         */
        @Nullable
        private View ratingView;
        @Nullable
        private TextView reviewCountView;
        @Nullable
        private TextView sponsoredView;
        @Nullable
        private TextView titleView;
        @Nullable
        private TextView warningView;

        /**
         * The holder's constructor reads every slot through these builder getters.
         */
        @Nullable
        public final TextView getTitleView() {
            return titleView;
        }

        @Nullable
        public final TextView getBodyView() {
            return bodyView;
        }

        @Nullable
        public final TextView getCallToActionView() {
            return callToActionView;
        }

        @Nullable
        public final TextView getDomainView() {
            return domainView;
        }

        @Nullable
        public final ImageView getIconView() {
            return iconView;
        }

        @Nullable
        public final ImageView getFaviconView() {
            return faviconView;
        }

        @Nullable
        public final ImageView getFeedbackView() {
            return feedbackView;
        }

        @Nullable
        public final TextView getPriceView() {
            return priceView;
        }

        /**
         * Unlike the holder's getter, this one returns a plain View without the Rating bound.
         */
        @Nullable
        public final View getRatingView() {
            return ratingView;
        }

        @Nullable
        public final TextView getWarningView() {
            return warningView;
        }

        @Nullable
        public final TextView getSponsoredView() {
            return sponsoredView;
        }

        @Nullable
        public final TextView getAgeView() {
            return ageView;
        }

        @Nullable
        public final TextView getReviewCountView() {
            return reviewCountView;
        }

        /**
         * Each setter overwrites its slot, accepts null to clear it, and returns this builder so
         * calls can be chained before the holder is constructed.
         */
        @NotNull
        public final Builder setTitleView(@Nullable TextView titleView) {
            this.titleView = titleView;
            return this;
        }

        @NotNull
        public final Builder setBodyView(@Nullable TextView bodyView) {
            this.bodyView = bodyView;
            return this;
        }

        @NotNull
        public final Builder setCallToActionView(@Nullable TextView callToActionView) {
            this.callToActionView = callToActionView;
            return this;
        }

        @NotNull
        public final Builder setDomainView(@Nullable TextView domainView) {
            this.domainView = domainView;
            return this;
        }

        @NotNull
        public final Builder setIconView(@Nullable ImageView iconView) {
            this.iconView = iconView;
            return this;
        }

        @NotNull
        public final Builder setFaviconView(@Nullable ImageView faviconView) {
            this.faviconView = faviconView;
            return this;
        }

        @NotNull
        public final Builder setFeedbackView(@Nullable ImageView feedbackView) {
            this.feedbackView = feedbackView;
            return this;
        }

        @NotNull
        public final Builder setPriceView(@Nullable TextView priceView) {
            this.priceView = priceView;
            return this;
        }

        /**
         * The type bound makes the compiler reject any view that is not also a Rating, which is
         * what the holder's unchecked cast depends on.
         */
        @NotNull
        public final <T extends View & Rating> Builder setRatingView(@Nullable T ratingView) {
            this.ratingView = ratingView;
            return this;
        }

        @NotNull
        public final Builder setWarningView(@Nullable TextView warningView) {
            this.warningView = warningView;
            return this;
        }

        @NotNull
        public final Builder setSponsoredView(@Nullable TextView sponsoredView) {
            this.sponsoredView = sponsoredView;
            return this;
        }

        @NotNull
        public final Builder setAgeView(@Nullable TextView ageView) {
            this.ageView = ageView;
            return this;
        }

        /**
         * Setter order does not matter, since only each slot's final value at construction time is
         * copied.
         */
        @NotNull
        public final Builder setReviewCountView(@Nullable TextView reviewCountView) {
            this.reviewCountView = reviewCountView;
            return this;
        }
    }
}
