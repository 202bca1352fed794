package callback;

import android.view.View;

/**
 * Click listener of the bindings: hands each click with its source id to the binding.
 */
public final class ClickListenerImpl implements View.OnClickListener {

    public interface ClickHandler {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }

    private final ClickHandler mListener;
    private final int mSourceId;

    public ClickListenerImpl(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }
}
