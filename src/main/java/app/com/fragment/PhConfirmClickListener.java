/*
 * Saves the preference choices when the user confirms. The fragment's selected material, brands
 * and services are written into the session profile and persisted, and then the side menu is
 * toggled on whichever host owns it.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

import app.fuel.com.MainActivity;
import ymz.ok619.com.listener.ViewClickListener;

final class PhConfirmClickListener extends ViewClickListener {
    final PhFragment phFragment;

    PhConfirmClickListener(PhFragment phFragment) {
        this.phFragment = phFragment;
    }

    @Override
    public final void onViewClick(View v) {
        UserSession.profile.setMaterial(phFragment.selectedMaterial);
        String selectedBrandsStr = "";
        // Joins the values with commas and no trailing separator. Brands A and B give "A,B", and
        // an empty collection gives an empty string.
        for (String brand : phFragment.selectedBrands) {
            if (StringUtils.isNotEmpty(selectedBrandsStr)) {
            	selectedBrandsStr = selectedBrandsStr + ",";
            }
            selectedBrandsStr = selectedBrandsStr + brand;
        }
        String selectedServicesStr = "";
        for (String service : phFragment.selectedServices) {
        	if (StringUtils.isNotEmpty(selectedServicesStr)) {
        		selectedServicesStr = selectedServicesStr + ",";
        	}
        	selectedServicesStr = selectedServicesStr + service;
        }
        // All three profile fields are set before UserSession.save, so a single save stores them
        // together.
        UserSession.profile.setServices(selectedServicesStr);
        UserSession.profile.setBrands(selectedBrandsStr);
    	UserSession.save();
        // Outside MainActivity the menu belongs to a MapListSlidingFragment, found by its simple
        // class name. If that fragment is not found, no menu is toggled.
        if (phFragment.hostActivity instanceof MainActivity) {
            ((MainActivity) phFragment.hostActivity).toggleMenu();
        } else {
            MapListSlidingFragment mapFragment = (MapListSlidingFragment)
                    phFragment.findFragment(MapListSlidingFragment.class.getSimpleName());
            if (mapFragment != null) {
                mapFragment.toggleMenu();
            }
        }
    }
}
