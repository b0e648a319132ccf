/*
 * Builds a ContactBean from the form of the fragment behind its owner and attaches it to the
 * clicked view as its tag. The bean holds the name, the displacement, the displacement unit text
 * and a dclx code taken from the checked transmission radio button.
 */
package app.com.fragment;

import android.view.View;

import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;
import com.zalladex.view.sortlistview.ContactBean;

final class ApiQueryBuildListener extends ViewClickListener {
	ApiQueryBuildListener(ApiNotFindSubmitListener owner) {
		this.owner = owner;
	}

	final ApiNotFindSubmitListener owner;

	@Override
	public void onViewClick(View v) {
		ContactBean car = new ContactBean();
		JSONObject carJson = new JSONObject();
		try {
			// "0" unless one of the two type buttons is checked
			String dclx = "0";
			// typeRadio1 gives "1" and typeRadio2 gives "2"; no checked button (id -1) or any
			// other id keeps "0".
			switch (owner.owner.transmissionGroup.getCheckedRadioButtonId()) {
			case R.id.typeRadio1:
				dclx = "1";
				break;
			case R.id.typeRadio2:
				dclx = "2";
				break;
			default:
				break;
			}

			carJson.put("name", owner.owner.modelNameEdit.getValue());
			carJson.put("pl", owner.owner.displacementEdit.getValue());
			carJson.put("pldw", owner.owner.displacementUnitText.getText());
			carJson.put("dclx", dclx);
			car.parse(carJson);
		} catch (Exception e) {
		}
		// This runs after the try block in every case, so the view carries a ContactBean whether
		// or not parse ran.
		v.setTag(car);
	}
}
