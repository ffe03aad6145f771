// Stand-in for Google Play services' PlusShare. Builder builds a plain text share Intent
// addressed to the Google+ app, which is not on this device, so no app answers it. The callers
// only build it when Google Play services are available, which they are not here.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

	public static class Builder {
		private Intent intent = new Intent(Intent.ACTION_SEND);

		public Builder(Context context) {
			intent.setPackage("com.google.android.apps.plus");
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			intent.putExtra("contentUrl", contentUrl);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
