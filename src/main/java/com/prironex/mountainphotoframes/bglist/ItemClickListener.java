/*
 * Click handler for one grid cell: it stores the cell's preview ImageView on the owning activity,
 * then asks the adapter to open the paste screen with that position's link, size and position
 * strings.
 */
package com.prironex.mountainphotoframes.bglist;

import android.view.View;
import android.widget.ImageView;

import com.prironex.mountainphotoframes.R;

class ItemClickListener implements View.OnClickListener {

    final ScreenBackgrounds.GridAdapter adapter;

    final int position;

    ItemClickListener(ScreenBackgrounds.GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the adapter's context is the owning ScreenBackgrounds activity
        ((ScreenBackgrounds) adapter.context).previewImage = (ImageView) v.findViewById(R.id.icon);
         // Must run after previewImage is set, because launchPasteScreen reads that image to
         // choose the orientation.
         adapter.launchPasteScreen(adapter.items.get(position).getAppLink(),
         adapter.items.get(position).getSize(), adapter.items.get(position)
         		.getXyAxis());
    }
}
