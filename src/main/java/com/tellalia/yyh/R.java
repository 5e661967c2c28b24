package com.tellalia.yyh;

public final class R {
	public static final class attr {
		public attr() {
		}
	}

    public static final class drawable {
    	public static final int app_banner = 2130837504;
		public static final int app_icon = 2130837505;
		public static final int app_icon1 = 2130837506;
		public static final int app_icon6 = 2130837507;
		public static final int splash_image = 2130837508;

		public drawable() {
        }
    }

    public static final class id {
    	public static final int splash_image = 2131099648;
    	
        public id() {
        }
    }

    public static final class layout {
    	public static final int main_layout = 2130903040;
    	
        public layout() {
        }
    }

    public static final class string {
    	public static final int app_name = 2130968576;
    	
        public string() {
        }
    }

    public static final class style {
    	public static final int UnityThemeSelector = 2131034112;
    	
        public style() {
        }
    }

    public R() {
        super();
    }
}
