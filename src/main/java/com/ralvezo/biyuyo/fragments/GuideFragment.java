/*
 * Runs a step-by-step tour over a copy of the home menu: each step dims all six menu items, fully
 * shows one, and moves a hint text by changing the padding of its container. The current step
 * lives in the `step` field; it starts at 1, accept() moves it forward, and skip() or end() jump
 * it to 7. itemVIew() is the one method that draws a step, and the layout listeners call it again
 * once views have real sizes. Step 7 either pops back, when the fragment was opened with the back
 * flag, or saves that the guide was seen, clears the back stack and shows HomeFragment.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentGuideBinding;
import com.ralvezo.biyuyo.models.Guide;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

/**
 * Hosted only by MainActivity, since the activity is cast to that type and its navigation helpers
 * and homeFragment field are used directly.
 */
public class GuideFragment extends BaseFragment {

    private FrameLayout container;
    private TextView skip;
    private ImageView end;
    private TextView title;
    private TextView info;
    private FrameLayout infoContainer;
    private LinearLayout containerItemOne;
    /**
     * Read from the "BACK" argument; when true the back button replaces the end button, and
     * finishing the tour only pops this fragment instead of saving the guide flag and opening
     * home.
     */
    boolean viewBack;
    private ImageView status;
    private FrameLayout back;

    MainActivity activity;

    private ImageView summaryImg;
    private TextView summaryTxt;
    private ImageView serviceImg;
    private TextView serviceTxt;
    private ImageView rechargeImg;
    private TextView rechargeTxt;
    private ImageView biyuyoPointImg;
    private TextView biyuyoPointTxt;
    private ImageView biyuyoPartnerImg;
    private TextView biyuyoPartnerTxt;
    private ImageView supportImg;
    private TextView supportTxt;

    private int shortAnimationDuration;

    /**
     * Top padding in pixels used by setInfoTop; 228 holds until the layout listener replaces it
     * with the measured height of the first item row.
     */
    int heightTop=228;

    /**
     * Replaced with a new Guide for each of steps 1 to 6, carrying the image, title and long
     * description of the highlighted item.
     */
    Guide guide;

    /**
     * Current tour step, 1 to 7; a value above 7 matches no case in itemVIew, so every item stays
     * dimmed and nothing else happens.
     */
    int step;

    /**
     * The flag is stored as a Serializable under "BACK", and onActivityCreated casts it back to
     * boolean, so the key and type must change together.
     */
    public static GuideFragment newInstance(boolean viewBack) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("BACK", viewBack);
        fragment.setArguments(args);
        return fragment;
    }

    public GuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root;
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        FragmentGuideBinding binding = FragmentGuideBinding.inflate(inflater, container, false);
        root = binding.getRoot();

        // Set resources for scheme
        this.summaryTxt = binding.summaryTxt;
        this.summaryImg = binding.summaryImg;

        this.serviceTxt = binding.serviceTxt;
        this.serviceImg = binding.serviceImg;

        this.rechargeTxt = binding.rechargeTxt;
        this.rechargeImg = binding.rechargeImg;

        this.biyuyoPointTxt = binding.biyuyoPointTxt;
        this.biyuyoPointImg = binding.biyuyoPointImg;

        this.biyuyoPartnerTxt = binding.biyuyoPartnerTxt;
        this.biyuyoPartnerImg = binding.biyuyoPartnerImg;

        this.supportTxt = binding.supportText;
        this.supportImg = binding.supportImg;

        this.status = binding.status;
        this.title = binding.title;
        this.info = binding.info;
        this.skip = binding.skip;
        this.end = binding.end;
        this.infoContainer = binding.infoContainer;
        this.containerItemOne = binding.containerItemOne;
        this.container = binding.container;
        this.back = binding.back;

        // Set listener
        binding.container.setOnClickListener(view -> container());
        binding.skip.setOnClickListener(view -> skip());
        binding.end.setOnClickListener(view -> end());
        binding.back.setOnClickListener(view -> back());
        binding.no.setOnClickListener(view -> no());
        binding.accept.setOnClickListener(view -> accept());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            // A host activity that is not MainActivity fails here with a ClassCastException.
            activity = (MainActivity) getActivity();

            title.setText(getString(R.string.guide_title) + "   " + getString(R.string.fast_title));

            // getArguments() is null when the fragment was built with the empty constructor rather
            // than newInstance, and this line then throws.
            viewBack = (boolean) getArguments().getSerializable("BACK");

            if (viewBack) {
                back.setVisibility(View.VISIBLE);
                end.setVisibility(View.GONE);
            }

            // Set before the layout listeners are registered, since they render whatever step
            // holds when layout completes.
            step = 1;

            // The first step needs the measured height of the top row to place its info text
            containerItemOne.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on its first call so the measurement and the first render
                            // happen only once, not on every later layout pass.
                            containerItemOne.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int widthTop = containerItemOne.getWidth();
                            // With the real row height, setInfoTop places the hint just below the
                            // row; for a measured height of 300 the text starts 300 px from the
                            // top.
                            heightTop = containerItemOne.getHeight();
                            itemVIew(step);
                        }
                    });

            // Both listeners call itemVIew(step), so the first step can be drawn twice; the later
            // call uses whatever heightTop holds by then.
            container.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // A first row of 250 px or less hides the status image; e.g. a 240 px
                            // row hides it, a 260 px row keeps it.
                            if (containerItemOne.getHeight() <= 250) {
                                status.setVisibility(View.GONE);
                            }
                            itemVIew(step);
                        }
                    });



        }
    }

    @Override
    public void container() {

    }

    /**
     * Jumps straight to the final step, which saves the flag and goes home, or only pops back when
     * viewBack is set.
     */
    public void skip() {
        step = 7;
        itemVIew(step);
    }

    public void end() {
        step = 7;
        itemVIew(step);
    }

    @Override
    public void back() {
        // Any exception from the pop, such as the fragment manager being unavailable, is ignored
        // and the user stays on this screen.
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    public void no() {
        // Shows the detailed guide in the shared content container under the tag "GuideDetail",
        // leaving this tour on the back stack.
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, new GuideDetailFragment(), "GuideDetail");
    }

    public void accept() {
        // From step 6 this reaches 7, so the last accept finishes the tour the same way skip and
        // end do.
        step++;
        itemVIew(step);
    }

    public void setInfoTop(String description) {
        // Horizontal padding is fixed at 20 px; only the top depends on the measured row height.
        infoContainer.setPadding(20, heightTop, 20, 0);
        info.setText(description);
    }

    public void setInfoLeft(String description) {
        // Half the display width becomes left padding, pushing the text into the right half; on a
        // 1080 px wide screen that is 540 px.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        int marginLeft = w / 2;
        infoContainer.setPadding(marginLeft, 20, 20, 0);
        info.setText(description);
    }

    public void setInfoRight(String description) {
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The mirror of setInfoLeft: half the width as right padding keeps the text in the left
        // half, 540 px on a 1080 px screen.
        int marginRight = (w / 2);
        infoContainer.setPadding(20, 20, marginRight, 0);
        info.setText(description);
    }

    public void setInfoBootom(String description) {
        // Fixed padding that does not depend on screen size or measured row height.
        infoContainer.setPadding(40, 60, 40, 0);
        info.setText(description);
    }

    // Dims every item, then highlights the one for the given step; step 7 finishes the guide
    public void itemVIew(int step) {

        // ImageView.setAlpha(int) takes 0 to 255, so 51 is 20 percent opacity, matching the 0.2f
        // used for the text views; 255 and 1f restore full opacity.
        summaryImg.setAlpha(51);
        summaryTxt.setAlpha(0.2f);

        serviceImg.setAlpha(51);
        serviceTxt.setAlpha(0.2f);

        rechargeImg.setAlpha(51);
        rechargeTxt.setAlpha(0.2f);

        biyuyoPointImg.setAlpha(51);
        biyuyoPointTxt.setAlpha(0.2f);

        biyuyoPartnerImg.setAlpha(51);
        biyuyoPartnerTxt.setAlpha(0.2f);

        supportImg.setAlpha(51);
        supportTxt.setAlpha(0.2f);

        switch (step) {
            case 1:
                // Any Exception or OutOfMemoryError in a step is swallowed, which can leave the
                // item highlighted without its hint or Guide being updated.
                try {
                    summaryImg.setAlpha(255);
                    summaryTxt.setAlpha(1f);
                    setInfoTop("En RESUMEN puedes ver el saldo y el número de cuenta Biyuyo, también puedes ver todos tus movimientos.");

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_summary_old);
                    guide.setName(activity.getString(R.string.summary));
                    guide.setInfo("Todos los afiliados a Biyuyo tienen una cuenta virtual, parecida a una cuenta bancaria. Con la que puedes:\n\n- Recibir dinero de otras cuentas Biyuyo.\n\n- Enviar dinero a otras cuentas Biyuyo.\n\nEn la sección RESUMEN puedes ver:\n\n- El número de tu cuenta Biyuyo, que deberás compartir para recibir dinero.\n\n- El saldo actual de tu cuenta Biyuyo.\n\n- Todas tus transacciones Biyuyo.\n\n- El saldo bloqueado de tu cuenta Biyuyo.");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 2:
                try {
                    // The hint is placed with fixed padding while the services row is highlighted.
                    setInfoBootom("En SERVICIOS puedes pagar con tu saldo Biyuyo los servicios disponibles, 24 horas todos los días de la semana, fácil y rápido.");
                    serviceImg.setAlpha(255);
                    serviceTxt.setAlpha(1f);

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_services);
                    guide.setName(activity.getString(R.string.services));
                    guide.setInfo("Con Biyuyo puedes pagar los servicios afiliados, 24 horas todos los días de la semana.\n\nLos servicios se pagan con el saldo de tu cuenta Biyuyo. \n\nRecomendamos utilizar la opción de Intentos Automáticos cuando los proveedores de servicios presentan fallas, con esta opción la plataforma Biyuyo se encarga de intentar una y otra vez hasta que el pago de servicio se haga efectivo.\n\nLos servicios no pueden ser cancelados una vez enviados. Recomendamos verificar el número a pagar antes de confirmar.");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 3:
                try {
                    // The hint goes into the right half of the screen while the recharge row is
                    // highlighted.
                    setInfoLeft("En DEPOSITAR puedes abonar saldo a tu cuenta Biyuyo con una transferencia bancaria o con Pago Móvil.");
                    rechargeImg.setAlpha(255);
                    rechargeTxt.setAlpha(1f);

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_recharge);
                    guide.setName(activity.getString(R.string.recharge));
                    guide.setInfo("Para tener saldo en tu cuenta Biyuyo debes hacer una transferencia bancaria a una de nuestras cuentas o realizar un Pago Móvil.\n\nRealiza una transferencia a cualquiera de las cuentas bancarias de BIYUYO CA o asociados, reporta los datos en DEPOSITAR y en minutos  recibirás el saldo en tu cuenta Biyuyo.\n\nCuando reportes tu depósito de saldo, asegúrate de escribir todos los datos correctamente, para que te acreditemos el saldo de forma rápida y sin inconvenientes.\n");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 4:
                try {
                    // The hint goes into the left half while the biyuyoPoint row is highlighted,
                    // with withdrawal content in the Guide.
                    setInfoRight("En RETIRAR puedes transferir el saldo de tu cuenta Biyuyo a cualquiera de tus cuentas bancarias.");
                    biyuyoPointImg.setAlpha(255);
                    biyuyoPointTxt.setAlpha(1f);

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_withdrawal);
                    guide.setName(activity.getString(R.string.withdrawal));
                    guide.setInfo("Puedes retirar el saldo parcial o total de tu cuenta Biyuyo hacia tu cuenta bancaria.\n\nPuedes asociar varias cuentas bancarias, y elegir a donde deseas recibir los fondos una vez hagas el retiro desde RETIRAR.\n\nLos retiros se hacen efectivos en tu cuenta bancaria de uno a tres días hábiles bancarios, siempre y cuando todos los datos estén correctos.\n\nLos retiros son opcionales, puedes mantener todo el saldo que quieras en tu cuenta Biyuyo, con seguridad y confianza.");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 5:
                try {
                    // Highlights the biyuyoPartner row while reusing the hint text and Guide
                    // content of step 2.
                    setInfoBootom("En SERVICIOS puedes pagar con tu saldo Biyuyo los servicios disponibles, 24 horas todos los días de la semana, fácil y rápido.");
                    biyuyoPartnerImg.setAlpha(255);
                    biyuyoPartnerTxt.setAlpha(1f);

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_services);
                    guide.setName(activity.getString(R.string.services));
                    guide.setInfo("Con Biyuyo puedes pagar los servicios afiliados, 24 horas todos los días de la semana.\n\nLos servicios se pagan con el saldo de tu cuenta Biyuyo. \n\nRecomendamos utilizar la opción de Intentos Automáticos cuando los proveedores de servicios presentan fallas, con esta opción la plataforma Biyuyo se encarga de intentar una y otra vez hasta que el pago de servicio se haga efectivo.\n\nLos servicios no pueden ser cancelados una vez enviados. Recomendamos verificar el número a pagar antes de confirmar.");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 6:
                try {
                    // Highlights the support row, again with the hint text and Guide content of
                    // step 2.
                    setInfoBootom("En SERVICIOS puedes pagar con tu saldo Biyuyo los servicios disponibles, 24 horas todos los días de la semana, fácil y rápido.");
                    supportImg.setAlpha(255);
                    supportTxt.setAlpha(1f);

                    guide = new Guide();
                    guide.setImg(R.drawable.icon_services);
                    guide.setName(activity.getString(R.string.services));
                    guide.setInfo("Con Biyuyo puedes pagar los servicios afiliados, 24 horas todos los días de la semana.\n\nLos servicios se pagan con el saldo de tu cuenta Biyuyo. \n\nRecomendamos utilizar la opción de Intentos Automáticos cuando los proveedores de servicios presentan fallas, con esta opción la plataforma Biyuyo se encarga de intentar una y otra vez hasta que el pago de servicio se haga efectivo.\n\nLos servicios no pueden ser cancelados una vez enviados. Recomendamos verificar el número a pagar antes de confirmar.");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
            case 7:
                // In the back mode the tour only pops itself; the seen-guide preference is not
                // written and home is not opened.
                if (viewBack) {
                    back();
                    break;
                }
                try {
                    // Stores true under KEY_ACCESS_GUIDE so other code can tell the tour was
                    // completed.
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_GUIDE, true);
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back
                    // stack entry, so pressing back from home cannot return to the tour.
                    getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Kept on the activity so MainActivity holds a reference to the home fragment
                    // it now shows.
                    activity.homeFragment = new HomeFragment();
                    activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");
                } catch (OutOfMemoryError | Exception e) {

                }
                break;
        }
    }

}
