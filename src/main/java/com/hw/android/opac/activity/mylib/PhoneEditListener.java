/*
 * Sends the entered text as the new phone number through ApiRequests.modifyReaderInfo. The text
 * goes in the slot after the email, where EmailEditListener passes getTele(), and the address and
 * postcode from readerInfo are kept. TeleUpdateCallback receives the text and the row position.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.component.OnTextEnteredListener;
import com.hw.android.opac.http.ApiRequests;

final class PhoneEditListener implements OnTextEnteredListener {
    private final int position;
    final MyInfoActivity activity;

    PhoneEditListener(MyInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTextEntered(String text) {
        ApiRequests.modifyReaderInfo(
                new TeleUpdateCallback(this, text, position), activity,
                AppContext.instance.getUserState().getUrl(), activity.readerInfo.getEmail(), text,
                activity.readerInfo.getAddress(), activity.readerInfo.getPostcode());
    }
}
