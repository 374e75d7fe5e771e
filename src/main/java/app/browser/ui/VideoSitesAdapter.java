/*
 * Supplies a RecyclerView with video site tiles. The constructor fills the site list,
 * onCreateViewHolder inflates a tile whose holder attaches a SiteClickListener, and
 * onBindViewHolder sets the icon, title and background color from the entry at that position. The
 * activity and the list are public so the click listener can read them on each tap.
 */
package app.browser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

public class VideoSitesAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public List<SiteItem> sites;

    /**
     * One tile's data: drawable and color resource ids, the title shown, and the URL opened on
     * tap. The constructor takes the color second, before the title and URL.
     */
    class SiteItem {
        public int colorRes;
        public int iconRes;
        public String title;
        public String url;

        public SiteItem(int i, int i2, String str, String str2) {
            this.iconRes = i;
            this.title = str;
            this.url = str2;
            this.colorRes = i2;
        }
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout background;
        public ImageView icon;
        public TextView name;

        /**
         * Static accessor that onBindViewHolder uses to reach the tile's background layout.
         */
        public static LinearLayout getBackground(SiteViewHolder viewHolder) {
            return viewHolder.background;
        }

        public SiteViewHolder(final View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.ivVideoSiteIcon);
            this.name = (TextView) view.findViewById(R.id.ivVideoSiteName);
            this.background = (LinearLayout) view.findViewById(R.id.imageBackground);
            // The listener is set once per holder, but it reads the adapter position at tap time,
            // so a holder recycled for another entry still opens the right site.
            view.setOnClickListener(new SiteClickListener(this, VideoSitesAdapter.this));
        }
    }

    @Override
    public int getItemCount() {
        return this.sites.size();
    }

    /**
     * The list ends with only the Whatsapp entry, so getItemCount() returns 1.
     */
    public VideoSitesAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.sites = new ArrayList();
        this.sites.add(new SiteItem(R.drawable.whatsapp, R.color.vine, "Whatsapp", "https://web.whatsapp.com/"));
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_sites_item, viewGroup, false);
        return new SiteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SiteViewHolder siteViewHolder = (SiteViewHolder) viewHolder;
        SiteItem siteItem = this.sites.get(i);
        siteViewHolder.icon.setImageDrawable(this.activity.getResources().getDrawable(siteItem.iconRes));
        siteViewHolder.name.setText(siteItem.title);
        // The color resource id is applied as a background resource, so the tile color comes from
        // R.color.
        SiteViewHolder.getBackground(siteViewHolder).setBackgroundResource(this.sites.get(i).colorRes);
    }
}
