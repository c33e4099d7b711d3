/*
 * One page of notices: rows holds each notice's id, title and picture, and hasNext tells the
 * caller whether to ask for another page.
 */
package com.talvatec.cnlife.beans;

import com.torlelio.view.chat.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 公告的一页：hasNext 为还有下一页
 */
public class GongGaoBean extends BaseBean implements Serializable {
	private List<GongGaoItems> rows;
	/**
	 * Defaults to false, so a reply that omits it is read as the last page.
	 */
	private boolean hasNext;

	public List<GongGaoItems> getRows() {
		return rows;
	}

	public void setRows(List<GongGaoItems> rows) {
		this.rows = rows;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * 一条公告
	 */
	public static class GongGaoItems implements Serializable {
		/**
		 * A boxed Integer, so an absent id is null, and unboxing it into an int throws.
		 */
		private Integer noticeId;
		private String noticeTitle;
		private String noticePic;

		public Integer getNoticeId() {
			return noticeId;
		}

		public void setNoticeId(Integer noticeId) {
			this.noticeId = noticeId;
		}

		public String getNoticeTitle() {
			return noticeTitle;
		}

		public void setNoticeTitle(String noticeTitle) {
			this.noticeTitle = noticeTitle;
		}

		public String getNoticePic() {
			return noticePic;
		}

		public void setNoticePic(String noticePic) {
			this.noticePic = noticePic;
		}
	}
}
