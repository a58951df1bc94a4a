/* Stand-in for the Millennial Media ad SDK: the targeting of an ad request, unused without ads. */
package com.millennialmedia.android;

public class MMRequest {

	public void setAge(String age) {
	}

	public void setGender(String gender) {
	}

	public void setEthnicity(String ethnicity) {
	}

	public void setEducation(String education) {
	}

	public void setMarital(String marital) {
	}
}
