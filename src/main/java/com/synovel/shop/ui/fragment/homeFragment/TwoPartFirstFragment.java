/*
 * Shows up to eight shortcut cells, each filled from one entry of an icon list passed in the
 * fragment arguments. onCreateView inflates the layout, binds click handlers, reads the list, then
 * fills the cells, in that order because filling needs both the list and the view. Titles and
 * image URLs are copied into fixed arrays of eight, indexed like the cells. A tap on cell n hands
 * entry n to HomeJump.itemClick, but only when the list has that many entries.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.ShihuaBgIconData;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.jump.HomeJump;

import java.util.ArrayList;
import java.util.List;

public class TwoPartFirstFragment extends Fragment implements PromptListener {

  /**
   * Argument key under which callers store the icon list as a parcelable array list.
   */
  public static String ICONLIST = "iconList";


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_two_part_first_page, container, false);
    ButterKnife.bind(this, view);
    // Must run before initTable, which reads iconList through getTitles and getIcons.
    initVariables();
    initTable(view);
    return view;
  }

  /**
   * Not null once initVariables has run, so the click handlers can call size() directly.
   */
  private List<ShihuaBgIconData.Icon> iconList;

  private void initVariables() {
    iconList = getArguments().getParcelableArrayList(ICONLIST);
    if (iconList == null) {
      iconList = new ArrayList<ShihuaBgIconData.Icon>();
    }

  }

  /**
   * Cells whose URL is empty get a transparent background and keep their layout's default image
   * and text. With three icons, cells 0 to 2 load an image and title and cells 3 to 7 go
   * transparent.
   */
  private void initTable(View view) {
    View[] cells = getCells(view);
    String[] titles = getTitles();
    String[] icons = getIcons();
    for (int i = 0; i < 8; i++) {
      if (TextUtils.isEmpty(icons[i])) {
        cells[i].setBackgroundResource(R.drawable.transparent);
      } else {
        ImageView iv_top = cells[i].findViewById(R.id.iv_top);
        // Glide.with(this) ties the load to this fragment's lifecycle; the placeholder shows until
        // the image arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(icons[i]);
        requestBuilder.placeholder(R.drawable.edaijia_icon).into(iv_top);
        TextView tv_bottom = cells[i].findViewById(R.id.tv_bottom);
        tv_bottom.setText(titles[i]);
      }
    }
  }

  private String[] getTitles() {
    // Eight empty strings up front leave positions beyond the list empty; entries past index 7 are
    // ignored.
    String titles[] = new String[]{"", "", "", "", "", "", "", ""};
    if (iconList != null) {
      for (int i = 0; i < iconList.size(); i++) {
        if (i > 7) {
          break;
        }
        titles[i] = iconList.get(i).getTitle();
      }
    }
    return titles;
  }

  /**
   * This order sets the index mapping: element i is the cell for icon i and for the click handler
   * at the same position.
   */
  private View[] getCells(View view) {
    return new View[]{
        view.findViewById(R.id.two_first_page_part_one),
        view.findViewById(R.id.two_first_page_part_two),
        view.findViewById(R.id.two_first_page_part_three),
        view.findViewById(R.id.two_first_page_part_four),
        view.findViewById(R.id.two_first_page_part_five),
        view.findViewById(R.id.two_first_page_part_six),
        view.findViewById(R.id.two_first_page_part_seven),
        view.findViewById(R.id.two_first_page_part_eight)
    };
  }

  private String[] getIcons() {
    // An empty or null URL at position i makes that cell transparent in initTable.
    String icons[] = new String[]{"", "", "", "", "", "", "", ""};
    if (iconList != null) {
      for (int i = 0; i < iconList.size(); i++) {
        if (i > 7) {
          break;
        }
        icons[i] = iconList.get(i).getAndroidPicUrl();
      }
    }
    return icons;
  }


  @OnClick(R.id.two_first_page_part_one)
  public void oneClick() {
    // The size check keeps a tap on an unfilled cell from indexing past the list; with two
    // entries, cells three to eight do nothing.
    if (iconList.size() > 0) {
      HomeJump.itemClick(getActivity(), iconList.get(0));
    }
  }

  @OnClick(R.id.two_first_page_part_two)
  public void twoClick() {
    if (iconList.size() > 1) {
      HomeJump.itemClick(getActivity(), iconList.get(1));
    }
  }

  @OnClick(R.id.two_first_page_part_three)
  public void threeClick() {
    if (iconList.size() > 2) {
      HomeJump.itemClick(getActivity(), iconList.get(2));
    }
  }

  @OnClick(R.id.two_first_page_part_four)
  public void fourClick() {
    if (iconList.size() > 3) {
      HomeJump.itemClick(getActivity(), iconList.get(3));
    }
  }

  @OnClick(R.id.two_first_page_part_five)
  public void fivceClick() {
    if (iconList.size() > 4) {
      HomeJump.itemClick(getActivity(), iconList.get(4));
    }
  }

  @OnClick(R.id.two_first_page_part_six)
  public void sixClick() {
    if (iconList.size() > 5) {
      HomeJump.itemClick(getActivity(), iconList.get(5));
    }
  }

  @OnClick(R.id.two_first_page_part_seven)
  public void sevenClick() {
    if (iconList.size() > 6) {
      HomeJump.itemClick(getActivity(), iconList.get(6));
    }
  }

  @OnClick(R.id.two_first_page_part_eight)
  public void eightClick() {
    if (iconList.size() > 7) {
      HomeJump.itemClick(getActivity(), iconList.get(7));
    }
  }

  /**
   * Both PromptListener callbacks are empty, so prompts reporting to this fragment cause no
   * action.
   */
  @Override
  public void onCancelCompleteListener() {

  }

  @Override
  public void onFirmCompleteListener() {

  }
}
