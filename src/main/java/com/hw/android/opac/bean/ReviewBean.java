/*
 * Response bean listing reviews as Item objects, each pairing a marcRecNo with a name, title,
 * review text and reviewTime string; reviews is null until setReviews is called.
 */
package com.hw.android.opac.bean;

public class ReviewBean extends ResultBean {

	private Item[] reviews;

	public Item[] getReviews() {
		return reviews;
	}

	public void setReviews(Item[] reviews) {
		this.reviews = reviews;
	}

	/**
	 * Item is neither Serializable nor a MarcRecNoProvider despite its getMarcRecNo, and
	 * reviewTime is kept as an unparsed string.
	 */
	public static class Item {
		private String marcRecNo;
		private String name;
		private String title;
		private String review;
		private String reviewTime;

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public String getName() {
			return name;
		}

		public String getReview() {
			return review;
		}

		public String getReviewTime() {
			return reviewTime;
		}

		public String getTitle() {
			return title;
		}

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setReview(String review) {
			this.review = review;
		}

		public void setReviewTime(String reviewTime) {
			this.reviewTime = reviewTime;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
