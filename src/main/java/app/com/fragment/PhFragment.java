/*
 * Runs the station filter page, where three tabs pick brands, services or a fuel type. The picks
 * live in three selection fields that are rebuilt from the saved user profile on each resume. The
 * checked tab decides which selection onTypeChecked hands to PhFilterAdapter as a comma-joined
 * filter, and updateResetButton enables the reset label only while something is selected. The
 * static matchesFilter and hasFilterSettings read the profile directly, so they see only what the
 * profile holds, not the fields of any page instance.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

import app.fuel.com.R;
import ymz.ok619.com.adapter.PhFilterAdapter;
import com.zalladex.base.LayoutPage;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class PhFragment extends BaseFragment implements LayoutPage {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_ph;
	}

	/**
	 * Current picks for each tab, package-private, cleared and refilled from the profile in
	 * onResume; an empty selectedMaterial means no fuel type is chosen.
	 */
	Set<String> selectedBrands = new HashSet<>();
	Set<String> selectedServices = new HashSet<>();
	String selectedMaterial = "";
	
    private ListView listView;
    PhFilterAdapter adapter;
    
    private RadioGroup typeGroup;
    private TextView resetButton;
    /**
     * Returns true when the profile holds no filter at all. Otherwise all three tests must pass:
     * the item's brand is one of the profile brands, the profile fuel type is one of the item's
     * gastype values, and every profile service appears in the item's service list. An empty
     * profile part passes its own test.
     */
    public static boolean matchesFilter(JSONObject item) {
    	boolean result = true;
		String brands = UserSession.UserProfile.getBrands();
		String fuelType = UserSession.UserProfile.getFuelType();
		String services = UserSession.UserProfile.getServices();
		if(StringUtils.isNotEmpty(brands) || StringUtils.isNotEmpty(fuelType) || StringUtils.isNotEmpty(services)){
			
			String poi_brand = StringUtils.getString(item, "brand");
			String poi_gastype = StringUtils.getString(item, "gastype");
			String poi_service = StringUtils.getString(item, "service");
 
			// Wrapping both sides in commas makes this a whole-entry match: brands "A,B" with
			// brand "B" searches ",A,B," for ",B," and passes, while brands "AB,C" with brand "A"
			// finds no ",A," and fails.
			boolean brandMatches = StringUtils.isEmpty(brands) || ("," + brands + ",").indexOf("," + poi_brand + ",") >= 0;
			// The direction is reversed here: the single profile fuel type is searched in the
			// item's list, so gastype "92,95" matches fuel type "95".
			boolean fuelTypeMatches = StringUtils.isEmpty(fuelType) || ("," + poi_gastype + ",").indexOf("," + fuelType + ",") >= 0;
			boolean servicesMatch = true;
			
			if(!StringUtils.isEmpty(services)){
				// Starts from every required service and strikes off each one the item offers, so
				// whatever is left is missing; required "a,b" with offered "b" leaves {a}, and the
				// item fails.
				Set<String> missingServices = new HashSet<>();
				for(String service : services.split(",")){
					missingServices.add(service);
				}
				
				for(String service : poi_service.split(",")){
					missingServices.remove(service);
				}
				servicesMatch = missingServices.isEmpty();
			}
			result = brandMatches && fuelTypeMatches && servicesMatch;
		}
		
		return result;
    }
    
    /**
     * Same emptiness test as the guard in matchesFilter; true when any of the three profile
     * settings is non-empty.
     */
    public static boolean hasFilterSettings() {
		String brands = UserSession.UserProfile.getBrands();
		String fuelType = UserSession.UserProfile.getFuelType();
		String services = UserSession.UserProfile.getServices();
		
		return StringUtils.isNotEmpty(brands) || StringUtils.isNotEmpty(fuelType) || StringUtils.isNotEmpty(services);
    }
    
    
	@Override
	public void onClick(View view) {
	}
  
	@Override
	public final void initViews() {
		actionBar.setLeftButton("", new PhEmptyClickListener(this));
		resetButton = (TextView) this.rootView.findViewById(R.id.ph_label_confirm);
		actionBar.setRightButton("完成", new PhConfirmClickListener(this));
		listView = (ListView) this.rootView.findViewById(R.id.list);
		adapter = new PhFilterAdapter(this.hostActivity);
        listView.setAdapter(adapter);
  
        listView.setOnItemClickListener(new PhFilterItemClickListener(this));
        
        this.typeGroup = (RadioGroup) this.rootView.findViewById(R.id.ph_radiogroup_utype);

		typeGroup.setOnCheckedChangeListener(new PhRadioListener(this));

	}

	@Override
	public void onResume(){
		super.onResume();

		// Empty segments are dropped, so a stored value such as "a,,b" yields just a and b, and
		// repeated entries collapse in the set.
		this.selectedBrands.clear();
		if(StringUtils.isNotEmpty(UserSession.UserProfile.getBrands())){
			for(String item : UserSession.UserProfile.getBrands().split(",")){
				if(StringUtils.isNotEmpty(item)){
					this.selectedBrands.add(item);
				}
			}
		}
		
		this.selectedServices.clear();
		if(StringUtils.isNotEmpty(UserSession.UserProfile.getServices())){
			for(String item : UserSession.UserProfile.getServices().split(",")){
				if(StringUtils.isNotEmpty(item)){
					this.selectedServices.add(item);
				}
			}
		}
		this.selectedMaterial = "";
		if(StringUtils.isNotEmpty(UserSession.UserProfile.getFuelType())){
			this.selectedMaterial = UserSession.UserProfile.getFuelType();
		}
		
		// Pushes the restored selection for the current tab to the adapter before the reset
		// button state is computed.
		onTypeChecked(typeGroup.getCheckedRadioButtonId());
		// Runs after the selections are rebuilt so the button reflects the restored state.
		updateResetButton();
	}
	
	/**
	 * Dims the label, removes its listener and disables it when all three selections are empty per
	 * StringUtils.isEmpty; otherwise enables it with a fresh PhResetClickListener on each call.
	 */
	final void updateResetButton() {
		if(StringUtils.isEmpty(selectedBrands) && StringUtils.isEmpty(selectedServices) && StringUtils.isEmpty(selectedMaterial)){
			resetButton.setTextColor(StringUtils.getColor(hostActivity, R.color.te_black_mini));
	        resetButton.setOnClickListener(null);
	        resetButton.setClickable(false);
	        resetButton.setEnabled(false);
		}
		else{

	        resetButton.setClickable(true);
	        resetButton.setEnabled(true);
	        resetButton.setTextColor(StringUtils.getColor(hostActivity, R.color.te_black_main));
	        resetButton.setOnClickListener(new PhResetClickListener(this));
		}
    }
    
    /**
     * Joins the checked tab's selection into a comma list and passes it to the adapter under that
     * tab's key. HashSet order is unspecified, so {a,b} may come out as "a,b" or "b,a". An id that
     * matches no case leaves the adapter unchanged.
     */
    public final void onTypeChecked(int checkedId) {
        String value = "";

        switch(checkedId){ 
	        case R.id.ph_radio_mfirst:
                value = "";
                for(String brand : selectedBrands){
                	if(StringUtils.isNotEmpty(value)){
                		value += ",";
                	}
                	value += brand;
                }
                this.adapter.setFilter("yzpp", value);
                break;
            case R.id.ph_radio_mservice:
                value = "";
                for(String service : selectedServices){
                	if(StringUtils.isNotEmpty(value)){
                		value += ",";
                	}
                	value += service;
                }
                
                this.adapter.setFilter("jyzfwlx", value);
                break;
            case R.id.ph_radio_mprice:
            	// The fuel-type key gets the profile prefix in front, and the single
            	// selectedMaterial string is passed as it is.
            	this.adapter.setFilter(UserSession.UserProfile.getPrefix() + "yqzl", this.selectedMaterial );
            	break;
        }
    }
}
