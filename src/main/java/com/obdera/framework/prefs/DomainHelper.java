/*
 * Maps BaseVolleyApplication.domain to a one-digit code string. It returns "2" to "9" for the
 * listed portal domains, and "1" for the first portal or any domain not listed.
 */
package com.obdera.framework.prefs;

import com.obdera.framework.BaseVolleyApplication;

public class DomainHelper {
	public static String domainCode = "";
	public static String getDomainCode(){
		String domain = BaseVolleyApplication.domain;
		// Default for portal1 and for any unmatched domain.
		String code = "1";
		if(domain != "@portal1.example"){
			if(BaseVolleyApplication.domain.equals("@portal2.example")){
				code = "2"; 
			}else if(BaseVolleyApplication.domain.equals("@portal3.example")){
				code = "3"; 
			}else if(BaseVolleyApplication.domain.equals("@portal4.example")){
				code = "4"; 
			}else if(BaseVolleyApplication.domain.equals("@portal5.example")){
				code = "5"; 
			}else if(BaseVolleyApplication.domain.equals("@portal6.example")){
				code = "6"; 
			}else if(BaseVolleyApplication.domain.equals("@portal7.example")){
				code = "7"; 
			}else if(BaseVolleyApplication.domain.equals("@portal8.example")){
				code = "8"; 
			}else if(BaseVolleyApplication.domain.equals("@portal9.example")){
				code = "9"; 
			}
			
		}
		return code;
	}
}
