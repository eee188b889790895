package pridevo.com.mhbklik.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.pridevo.hbklik.R;

/**
 * Klasa koja od 2 ImageView-a koji reprezentuju krugove kreira loading animaciju.
 */
public class LMBCircleLoading extends RelativeLayout {
    private ImageView firstCircle;
    private ImageView secondCircle;
    private AnimatorSet animatorSet;
    private OnLoadingFinished loadingFinishedListener;

    public LMBCircleLoading(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context, attrs);

    }

    /**
     * Shrinks this layout to zero over 500 ms, then hides the given view and notifies the
     * listener, in that order.
     */
    public void hideWithScale(final View view) {

        animate().scaleX(0f).scaleY(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(GONE);
                if (loadingFinishedListener != null) {
                    loadingFinishedListener.onFinished();
                }
                // The listener is removed after it runs so that a later showWithScale animation on
                // the same animate() does not hide the view again.
                animate().setListener(null);
            }
        });

    }

    /**
     * The view is made visible before the scale-up so the 200 ms growth from the current scale is
     * seen.
     */
    public void showWithScale(final View view) {

        view.setVisibility(VISIBLE);
        animate().scaleX(1f).scaleY(1f).setDuration(200);

    }

    /**
     * Jednostavna pulse animacija koju animiramo kroz SCALE_X i SCALE_Y.
     */
    private AnimatorSet createPulseAnimator(ImageView view, boolean first) {

        // Interpolator koji ubrzava na početku i usporava na kraju animacije
        AccelerateDecelerateInterpolator speedInterpolator = new AccelerateDecelerateInterpolator();


        // The two circles pulse in opposite phase: the first goes 1 to 0.7 and back to 1, the
        // second 0.7 to 1 and back to 0.7.
        Animator firstAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                first ? 1f : 0.7f, first ? 0.7f : 1f);

        Animator firstAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                first ? 1f : 0.7f, first ? 0.7f : 1f);

        firstAnimatorX.setInterpolator(speedInterpolator);
        firstAnimatorY.setInterpolator(speedInterpolator);

        Animator secondAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                first ? 0.7f : 1f, first ? 1f : 0.7f);

        Animator secondAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                first ? 0.7f : 1f, first ? 1f : 0.7f);

        secondAnimatorX.setInterpolator(speedInterpolator);
        secondAnimatorY.setInterpolator(speedInterpolator);

        // Prva i druga faza pulsa se izvršavaju jedna za drugom
        AnimatorSet firstSet = new AnimatorSet();
        // X and Y run together in each phase, so the circle stays round while it scales.
        firstSet.playTogether(firstAnimatorX, firstAnimatorY);

        AnimatorSet secondSet = new AnimatorSet();
        secondSet.playTogether(secondAnimatorX, secondAnimatorY);

        AnimatorSet resultSet = new AnimatorSet();
        resultSet.playSequentially(firstSet, secondSet);

        return resultSet;
    }

    private void init(Context context, AttributeSet attrs) {
        // Inicijalizacija kruga
        // Postavljamo layout krugu
        firstCircle = new ImageView(context);
        firstCircle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable drawableCircle = ContextCompat.getDrawable(context, R.drawable.circle_view);
        firstCircle.setImageDrawable(drawableCircle);

        //Inicijalizacija drugog  kruga
        secondCircle = new ImageView(context);
        secondCircle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable drawableSecondCircle = ContextCompat.getDrawable(context, R.drawable.circle_view);
        secondCircle.setImageDrawable(drawableSecondCircle);


        // The animator set is built only inside this branch, so it exists only when XML attributes
        // were given.
        if (attrs != null) {
            // Uzimamo atribute postavljene u XML-u
            TypedArray typedAttributes = getContext().obtainStyledAttributes(attrs,
                    pridevo.com.mhbklik.R.styleable.LMBCircleLoading);

            // Bojimo prvi krug
            int firstCircleColor = typedAttributes.getColor(pridevo.com.mhbklik.R.styleable.LMBCircleLoading_circleUnderColor, -1);
            int firstCircleAlpha = typedAttributes.getInt(pridevo.com.mhbklik.R.styleable.LMBCircleLoading_circleUnderAlpha, -1);

            // A color value of -1 is treated as not set, and that circle keeps the drawable's own
            // color.
            if (firstCircleColor != -1) {
                //Ako je postavljena boja na krugu, zovemo funkciju koja postavlja novu boju na ImageView
                //U koliko imamo alfu koja je u validnim okvirima bojimo i njome, u suprotnom se podrazumevani alpha kanal
                applyTint(firstCircle, firstCircleColor, (firstCircleAlpha != -1 && firstCircleAlpha >= 0 &&
                        firstCircleAlpha <= 255) ? firstCircleAlpha : 120);
            }

            // Bojimo drugi krug
            int secondCircleColor = typedAttributes.getColor(pridevo.com.mhbklik.R.styleable.LMBCircleLoading_circleOverColor, -1);
            int secondCircleAlpha = typedAttributes.getInt(pridevo.com.mhbklik.R.styleable.LMBCircleLoading_circleOverAlpha, -1);
            if (secondCircleColor != -1) {
                applyTint(secondCircle, secondCircleColor, (secondCircleAlpha != -1 && secondCircleAlpha >= 0 &&
                        secondCircleAlpha <= 255) ? secondCircleAlpha : 120);
            }


            // Setujemo trajanje animacije
            int circleAnimationTime = typedAttributes.getInt(pridevo.com.mhbklik.R.styleable.LMBCircleLoading_circleAnimationTime, -1);
            // A negative or missing duration falls back to 400 ms for each pulse phase.
            setUpAnimators((circleAnimationTime != -1 && circleAnimationTime >= 0)
                    ? circleAnimationTime : 400);
            // clear objekat za rad sa stilizacionim fajlovima
            typedAttributes.recycle();
        }
        //nakon definisanja krugova dodajemo ih kao View-ove u relativni layout
        addView(firstCircle);
        // The first circle is added before the second, so the second is drawn on top.
        addView(secondCircle);


    }

    /**
     * Postavlja boju kao color filter i alpha kanal direktno na ImageView
     *
     * @param alpha je intenzitet alph kanala od 0 do 255
     * @param view  je ImageView koji želimo da bojimo
     */
    private void applyTint(ImageView view, int color, int alpha) {
        view.setColorFilter(color);
        view.setAlpha(alpha);
    }

    /**
     * Uzmemo najmanju od širine i visine i setujemo krug da bude te širine i dužine kako bi bio okruzni tip.
     *
     * @param width  je prosledjena širina krugu
     * @param height je prosledjena dužina krugu
     * @param circle je krug koji menjamo
     */
    private void sizeCircle(int width, int height, ImageView circle) {
        // This cast works because addView converts the plain ViewGroup parameters into
        // RelativeLayout ones, so it must run after the circles are added.
        LayoutParams imageParams = (LayoutParams) circle.getLayoutParams();
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // The smaller side is used so the circle stays round; for example, a 300 by 200 view gives
        // a 200 by 200 circle that is centered.
        int newSize = Math.min(width, height);
        imageParams.height = newSize;
        imageParams.width = newSize;

        circle.setLayoutParams(imageParams);
    }

    private void setUpAnimators(int animationLength) {
        AnimatorSet first = createPulseAnimator(firstCircle, true);
        AnimatorSet second = createPulseAnimator(secondCircle, false);

        first.setDuration((long) animationLength);
        second.setDuration((long) animationLength);


        animatorSet = new AnimatorSet();
        // Obe animacije se dešavaju u istom trenutku
        animatorSet.playTogether(first, second);

        //Podesavamo listener kada se animacija zavrsi da vrti animaciju u krug
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            // Restarting on end makes the pulse loop while the view is attached.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //U krugu
                if (!cancelled) {
                    animatorSet.start();
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Prilagođavamo veličinu krugova i pokrećemo animaciju
        sizeCircle(w, h, firstCircle);
        sizeCircle(w, h, secondCircle);
        // The animation starts only once the view has a size, since the circles are sized here
        // first.
        animatorSet.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null && getWidth() > 0 && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setOnLoadingFinished(OnLoadingFinished listener) {
        this.loadingFinishedListener = listener;
    }

    public interface OnLoadingFinished {
        void onFinished();
    }

}
