package com.obdera.dljpush;

/** 推送模块的资源 */
public final class R {
	public static final class color {
		private color() {
		}

		public static final int message_list_item_black = 2131100050;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int ic_launcher = 2131231093;

		public static final int title_new_message = 2131231350;
	}

	public static final class id {
		private id() {
		}

		public static final int msg_textView = 2131297335;

		public static final int notify_imageView = 2131297380;

		public static final int notify_progressBar = 2131297381;

		public static final int notify_textView = 2131297382;
	}

	public static final class layout {
		private layout() {
		}

		/** 通知item布局文件 */
		public static final int notifi_layout = 2131493169;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131886159;
	}
}
