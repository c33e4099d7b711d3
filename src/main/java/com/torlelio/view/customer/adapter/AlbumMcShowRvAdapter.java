/*
 * Feeds a RecyclerView with a flat list of McFileEntity rows that mixes date headers, folder rows
 * and file rows, with the row kind taken from each entity's data type. File rows show a rounded
 * thumbnail or a type icon, an optional name and time line, and a radio button that adds the
 * entity to or removes it from a selection list capped at mMaxSelectCount. Callers replace or
 * append rows together with the adapter positions of their header rows, which
 * getCurrentTimeItemCount uses to measure the section under the first visible row. Clicks and
 * selection counts go out through an optional listener, and a static helper reads a media file's
 * duration.
 */
package com.torlelio.view.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.McFileEntity;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库 rc 的数据适配器
 */
public class AlbumMcShowRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes; getItemViewType passes each entity's data type straight through, so entities
   * must carry one of these three values.
   */
  public static final int HEAD_TYPE = 0;
  public static final int BODY_TYPE = 1;
  public static final int FOLDER_TYPE = 2;

  private Context mContext;
  /**
   * Upper bound on the selectList size, enforced only by the radio-button click handler.
   */
  private int mMaxSelectCount;
  /**
   * 所有的图片列表（包括头部的item）
   */
  private List<McFileEntity> mShowItems = new ArrayList<>();
  //选中的列表
  private List<McFileEntity> selectList = new ArrayList<>();
  //头部item所在位置的集合
  private List<Integer> mHeadPositionList = new ArrayList<>();
  //是否加入图片详情显示
  private boolean showItemMsg = false;
  // 时光轴类型
  private int timeType = 1;
  /**
   * Optional; every click handler checks it for null before calling it.
   */
  private OnRecyclerViewItemClickListener mOnItemClickListener = null;
  public String mcBaseUrl;

  /**
   * 设置时光轴类型
   */
  public void setAlbAdapterTimeType(int timeType) {
    this.timeType = timeType;
    notifyDataSetChanged();
  }

  public AlbumMcShowRvAdapter(Context context, int maxSelectCount, String mcBaseUrl) {
    this.mContext = context;
    this.mMaxSelectCount = maxSelectCount;
    this.mcBaseUrl = mcBaseUrl;

  }

  //设置是否显示图片详情
  public void setShowItems(boolean showItems) {
    // All rows are redrawn because the name and time lines of already bound items are shown or
    // hidden only in onBindViewHolder.
    this.showItemMsg = showItems;
    notifyDataSetChanged();
  }

  public boolean getShowItems() {
    return showItemMsg;
  }

  @Override
  public int getItemViewType(int position) {
    // The entity's data type doubles as the view type, e.g. 0 produces a HeadViewHolder.
    return mShowItems.get(position).getDataType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == FOLDER_TYPE) {
      return new FolderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_rv_dircet_item_head, null));
    } else if (viewType == BODY_TYPE) {
      return new BodyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_mc_view_msg_item, null));
    } else if (viewType == HEAD_TYPE) {
      return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_rv_calendar_timeaxis_item_head, null));
    }
    // A data type outside 0 to 2 yields no holder.
    return null;
  }

  /**
   * 通过多布局不一样的处理
   */
  @SuppressLint("RecyclerView")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final McFileEntity albumPhotoInfoBean = mShowItems.get(position);
    // A null entity leaves the holder as it was last bound.
    if (albumPhotoInfoBean == null) {
      return;
    }
    if (holder instanceof BodyViewHolder) {
      // Center-crop is applied before the bitmap is wrapped in a rounded drawable, in each of the
      // three branches below.
      RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
      // 加载缩略图
      if (albumPhotoInfoBean.getFileType() == 0 || albumPhotoInfoBean.getFileType() == 1) {
        // The thumbnail URL is the stored micro URL minus its last character, followed by the
        // entity's thumbnail path; the trim is skipped when the check reports the base as empty.
        String microUrl = SPUtils.getMicroUrl();
        if (MyStringUtil.isNotEmpty(microUrl)) {
          microUrl = microUrl.substring(0, microUrl.length() - 1);
        }
        Uri uri = Uri.parse(microUrl + albumPhotoInfoBean.getThumbUrl2());
        Glide.with(mContext)
                .asBitmap()
                .load(uri)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(((BodyViewHolder) holder).mIvPhoto) {
                  @Override
                  protected void setResource(Bitmap resource) {
                    // The superclass sets the plain bitmap first; the rounded drawable then
                    // replaces it with 8-pixel corners.
                    super.setResource(resource);
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(8);
                    ((BodyViewHolder) holder).mIvPhoto.setImageDrawable(circularBitmapDrawable);
                  }
                });
      } else if (albumPhotoInfoBean.getFileType() == 2) {
        // Default icon for file type 2. The icon name is matched exactly against the cases below,
        // so any other spelling or letter case falls back to this.
        int sourceId = R.drawable.qwb_audio;
        switch (albumPhotoInfoBean.getIcon()) {
          case "sc-icon-zip":
            sourceId = R.drawable.sc_icon_zip;
            break;
          case "sc-icon-code":
            sourceId = R.drawable.sc_icon_code;
            break;
          case "sc-icon-doc":
            sourceId = R.drawable.sc_icon_doc;
            break;
          case "sc-icon-excel":
            sourceId = R.drawable.sc_icon_excel;
            break;
          case "sc-icon-exe":
            sourceId = R.drawable.sc_icon_exe;
            break;
          case "sc-icon-pdf":
            sourceId = R.drawable.sc_icon_pdf;
            break;
          case "sc-icon-ppt":
            sourceId = R.drawable.sc_icon_ppt;
            break;
          case "sc-icon-txt":
            sourceId = R.drawable.sc_icon_txt;
            break;
          case "sc-icon-video":
            sourceId = R.drawable.sc_icon_video;
            break;
          case "sc-icon-folder":
            sourceId = R.drawable.sc_icon_folder;
            break;
          default:
            break;
        }
        Glide.with(mContext)
                .asBitmap()
                .load(sourceId)
                .apply(requestOptions)
                .into(
                        new BitmapImageViewTarget(((BodyViewHolder) holder).mIvPhoto) {
                          @Override
                          protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(
                                            mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8);
                            ((BodyViewHolder) holder)
                                    .mIvPhoto.setImageDrawable(circularBitmapDrawable);
                          }
                        });
      } else {
        // Any file type other than 0, 1 or 2 shows the default icon.
        Glide.with(mContext)
                .asBitmap()
                .load(R.drawable.qwb_audio)
                .apply(requestOptions)
                .into(
                        new BitmapImageViewTarget(((BodyViewHolder) holder).mIvPhoto) {
                          @Override
                          protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(
                                            mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8);
                            ((BodyViewHolder) holder)
                                    .mIvPhoto.setImageDrawable(circularBitmapDrawable);
                          }
                        });
      }
      // Only video rows (type 1) show a duration, which is multiplied by 1000 before formatting,
      // so 75 is passed as 75000. INVISIBLE rather than GONE keeps the label's space in the other
      // rows.
      if (albumPhotoInfoBean.getFileType() == 1) {
        ((BodyViewHolder) holder).mTvVideoTime.setVisibility(View.VISIBLE);
        ((BodyViewHolder) holder).mTvVideoTime.setText(MyTimeUtils.format(Long.valueOf(albumPhotoInfoBean.getDuration() * 1000)));
      } else {
        ((BodyViewHolder) holder).mTvVideoTime.setVisibility(View.INVISIBLE);
      }

      // Both lines are set on every bind because holders are recycled; otherwise a row could keep
      // the previous item's visibility.
      if (showItemMsg) {
        ((BodyViewHolder) holder).tvName.setVisibility(View.VISIBLE);
        ((BodyViewHolder) holder).tvName.setText(albumPhotoInfoBean.getFilename());
        ((BodyViewHolder) holder).tvTime.setVisibility(View.VISIBLE);
        ((BodyViewHolder) holder).tvTime.setText(MyTimeUtils.stampToDate(albumPhotoInfoBean.getUpdatedAt()));
      } else {
        ((BodyViewHolder) holder).tvName.setVisibility(View.GONE);
        ((BodyViewHolder) holder).tvTime.setVisibility(View.GONE);
      }

      // Selection is matched by URL through isSelect, so the radio state survives rebinding, and
      // entities with equal URLs count as one.
      boolean isSelected = isSelect(albumPhotoInfoBean) >= 0;
      ((BodyViewHolder) holder).mRbSelect.setChecked(isSelected);
      ((BodyViewHolder) holder).mIvPost.setVisibility(View.GONE);

      ((BodyViewHolder) holder).mFlRb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Toggle: a selected entity is removed by its index, and an unselected one is added
          // unless the list already holds mMaxSelectCount items. With a limit of 9 and 9 selected,
          // a tenth tap shows a warning and returns before the radio or the listener is touched.
          int index = isSelect(albumPhotoInfoBean);
          if (index >= 0) {
            selectList.remove(index);
          } else {
            if (selectList.size() >= mMaxSelectCount) {
              ToastUtils.warning("最多选择" + mMaxSelectCount + "张");
              return;
            } else {
              selectList.add(albumPhotoInfoBean);
            }
          }

          ((BodyViewHolder) holder).mRbSelect.setChecked(index < 0);
          // The listener receives the selection size after the toggle.
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onRbClick(selectList.size());
          }
        }
      });

      //点击触发器
      ((BodyViewHolder) holder).mItemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            // position is the value captured at bind time, hence the lint suppression on this
            // method; it is not re-read when the click happens.
            mOnItemClickListener.onItemClick(v, albumPhotoInfoBean, position);
          }
        }
      });

    } else if (holder instanceof HeadViewHolder) {
      ((HeadViewHolder) holder).mTvTitle.setText(albumPhotoInfoBean.getCreationTime());
      ((HeadViewHolder) holder).mTvTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, albumPhotoInfoBean, position);
          }
        }
      });
    } else if (holder instanceof FolderViewHolder) {
      ((FolderViewHolder) holder).mTvFolderName.setText(albumPhotoInfoBean.getFilename());
      ((FolderViewHolder) holder).mTvFolderName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, albumPhotoInfoBean, position);
          }
        }
      });
    }

  }

  /**
   * 刷新位置
   */
  public void updateAdapterList(List<McFileEntity> itemBeanArrayList, List<Integer> headPositionList) {
    // Header positions are replaced even when the item list is null, while the items are kept in
    // that case; both lists are held as the caller's own objects.
    mHeadPositionList = headPositionList;
    if (itemBeanArrayList != null) {
      mShowItems = itemBeanArrayList;
      notifyDataSetChanged();
    }
  }

  /**
   * 追加场合
   */
  public void addDates(List<McFileEntity> itemBeanArrayList, List<Integer> headPositionList) {
    // Appended header positions are used unchanged, so they must already be absolute adapter
    // positions. The insertion start is the new size minus the added count, e.g. 20 rows plus 5
    // added notifies positions 20 to 24.
    mHeadPositionList.addAll(headPositionList);
    mShowItems.addAll(itemBeanArrayList);
    notifyItemRangeInserted(mShowItems.size() - itemBeanArrayList.size(), itemBeanArrayList.size());
  }

  /**
   * 设置选中的集合
   */
  public void setSelectList(List<McFileEntity> list) {
    // A null list is ignored; otherwise the given list becomes the selection itself, so later
    // toggles modify the caller's list.
    if (list != null) {
      selectList = list;
      notifyDataSetChanged();
    }
  }

  /**
   * 全选
   *
   * @param isReset true 时清空选中
   */
  public void setSelectAll(boolean isReset) {
    // Starting from a fresh list drops the old selection. Select-all then adds every entity whose
    // isDirectory is false, without checking mMaxSelectCount.
    selectList = new ArrayList<>();
    if (!isReset) {
      for (McFileEntity mediaBean : mShowItems) {
        if (!mediaBean.isDirectory()) {
          selectList.add(mediaBean);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 暴露指定位置给外面使用
   */
  public List<Integer> getHeadPositionList() {
    return mHeadPositionList;
  }

  /**
   * 返回header的下的item
   */
  public int getCurrentTimeItemCount(int firstVisibleItem) {
    // Finds the pair of consecutive header positions that strictly encloses firstVisibleItem and
    // returns their distance, which includes the header row. For example, headers 0, 5 and 12 with
    // firstVisibleItem 7 give 12 − 5 = 7. A value equal to a header position, one after the last
    // header, or fewer than two headers gives -1.
    for (int i = 0; i < mHeadPositionList.size(); i++) {
      int size = mHeadPositionList.size();
      if (i + 1 < size) {
        if (firstVisibleItem > mHeadPositionList.get(i) && firstVisibleItem < mHeadPositionList.get(i + 1)) {
          return mHeadPositionList.get(i + 1) - mHeadPositionList.get(i);
        }
      }
    }
    return -1;
  }

  /**
   * 是否是 选中的元素
   */
  public int isSelect(McFileEntity bean) {
    // Returns the index within selectList of the first entry whose URL equals the bean's, or -1.
    if (selectList.size() <= 0) {
      return -1;
    }
    for (int i = 0; i < selectList.size(); i++) {
      if (selectList.get(i).getUrl().equals(bean.getUrl())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * 获取剔除表头的所有数据
   */
  public List<McFileEntity> getAllDataNoHead() {
    // Returns a new list; the other getters return the adapter's own lists, so changes to those
    // affect the adapter directly.
    List<McFileEntity> showItems = new ArrayList<>();
    for (int i = 0; i < mShowItems.size(); i++) {
      if (!mShowItems.get(i).isDirectory()) {
        showItems.add(mShowItems.get(i));
      }
    }
    return showItems;
  }

  /**
   * 获取所有数据
   */
  public List<McFileEntity> getAllData() {
    return mShowItems;
  }

  /**
   * 所有选中的元素
   */
  public List<McFileEntity> getAllSelectData() {
    return selectList;
  }

  /**
   * 重置释放
   */
  public void reset() {
    // Only drops the context. Creating or binding rows needs it, so call this once the list is no
    // longer shown.
    if (mContext != null) {
      mContext = null;
    }
  }

  @Override
  public int getItemCount() {
    return mShowItems.size();
  }

  /**
   * Holder for file rows; its views are looked up once per inflation and reused for each bind.
   */
  public class BodyViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private ImageView mIvPhoto;
    private TextView mIvPost;
    private RadioButton mRbSelect;
    private TextView mTvTime;
    private View mask_view;
    private RelativeLayout mRlGifInfo;
    private TextView mTvVideoTime;
    private FrameLayout mFlRb;
    private TextView tvName;
    private TextView tvTime;

    public BodyViewHolder(View itemView) {
      super(itemView);
      mItemView = itemView;
      mIvPhoto = itemView.findViewById(R.id.iv_photo);
      mIvPost = itemView.findViewById(R.id.iv_post);
      mRbSelect = itemView.findViewById(R.id.rb_selected);
      mTvTime = itemView.findViewById(R.id.tv_time);
      mask_view = itemView.findViewById(R.id.mask_view);
      mRlGifInfo = itemView.findViewById(R.id.rl_gif_info);
      mTvVideoTime = itemView.findViewById(R.id.tv_video_time);
      mFlRb = itemView.findViewById(R.id.fl_rb);
      tvName = itemView.findViewById(R.id.tv_item_name);
      tvTime = itemView.findViewById(R.id.tv_item_time);
    }
  }

  public class HeadViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle;

    public HeadViewHolder(View itemView) {
      super(itemView);
      mTvTitle = itemView.findViewById(R.id.tv_title);
    }

  }

  public class FolderViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvFolderName;

    public FolderViewHolder(View itemView) {
      super(itemView);
      // This id comes from com.zenmelio.cashier.R, unlike the ids in the other holders.
      mTvFolderName = itemView.findViewById(com.zenmelio.cashier.R.id.tv_folder_name);
    }

  }

  /**
   * onRbClick fires only after a toggle actually changes the selection; an add refused at the
   * limit sends nothing.
   */
  public interface OnRecyclerViewItemClickListener {
    /**
     * 图片item点击返回mediabean
     */
    void onItemClick(View view, McFileEntity data, int position);

    /**
     * 返回当前选中多少个item
     */
    void onRbClick(int size);

  }

  public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

  /**
   * 获取网络视频时长 使用MediaMetadataRetriever
   *
   * @param videoUrl 视频资源地址（网络地址，本地地址）
   */
  public static long getDuration(String videoUrl) {
    try {
      // Returns the duration metadata parsed as a long. A null videoUrl skips setDataSource, and
      // any exception from setting the source or parsing the value leaves 0.
      long duration = 0;
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        if (videoUrl != null) {
          retriever.setDataSource(videoUrl);
        }
        duration = Long.parseLong(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION));
      } catch (Exception e) {
        // 读取失败时返回 0
      } finally {
        // Release runs on every path; anything it throws is caught by the outer block.
        retriever.release();
      }
      return duration;
    } catch (Throwable throwable) {
      // Rethrows without wrapping; the unchecked cast is erased at runtime, so the original
      // throwable propagates even if it is checked.
      throw sneakyThrow(throwable);
    }
  }

  // 不声明地抛出 release() 可能抛出的受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The declared RuntimeException return lets callers write throw sneakyThrow(...); the method
    // never returns normally.
    throw (T) throwable;
  }
}
