/*
 * Sends the entered text as the new email through ApiRequests.modifyReaderInfo, passing the
 * current phone, address and postcode from readerInfo unchanged. EmailEditCallback receives the
 * text and the row position so it can update the screen on success.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.component.OnTextEnteredListener;
import com.hw.android.opac.http.ApiRequests;

final class EmailEditListener implements OnTextEnteredListener {
    private final int position;
    final MyInfoActivity activity;

    EmailEditListener(MyInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTextEntered(String text) {
        ApiRequests.modifyReaderInfo(
                new EmailEditCallback(this, text, position), activity,
                AppContext.instance.getUserState().getUrl(), text,
                activity.readerInfo.getTele(), activity.readerInfo.getAddress(),
                activity.readerInfo.getPostcode());
    }
}
