/*
 * Drives the fuel price card from a bus reply: the constructor injects its services, inflates the
 * card into the parent, wires both spinners to one redraw listener, registers on EventBus, shows
 * the loader and starts the fetch. onFuelEvent runs on the main thread, keeps the state-to-days
 * map, refills the state spinner and redraws. showPrices reads whatever the two spinners currently
 * select, so it is called both on each reply and on each selection. The bus holds the controller
 * from construction until release(), which the owner must call.
 */
package app.fuel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevio.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.databinding.FuelWidgetBinding;
import app.di.AppComponentHolder;
import app.navigation2.AppNavigator;
import app.ui.CurrencyFormatter;
import fuel.price.Data;
import fuel.price.FuelPriceItem;

/**
 * The home tab's fuel price card (R.layout.item_fuel_widget): today's price of the chosen fuel in the chosen state, its
 * change since the day before, and the earlier days' prices. The prices come from FuelResponseFetcher, which answers
 * with FuelEvents: a map of state name to that state's days.
 */
public class FuelWidgetController {
    /**
     * Package-visible rather than private so that field injection can set it. Both injected fields
     * stay null until the constructor's first statement runs.
     */
    @Inject
    FuelResponseFetcher apiService;
    @Inject
    AppNavigator activityNavigator;

    private final FuelWidgetBinding binding;
    /**
     * Null until the first successful reply. A later failure hides the card only while this is
     * still null.
     */
    private LinkedTreeMap<String, List<Data>> prices;

    public FuelWidgetController(ViewGroup parent) {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
        // Passing true attaches the inflated card to the parent at once.
        binding = FuelWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.rvDayPrices.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Petrol is at position 0 and diesel at position 1. showPrices treats position 1 as
        // diesel, so reordering this list means changing that check too.
        binding.spinnerCommodities.setAdapter(new ArrayAdapter<>(parent.getContext(), android.R.layout.simple_spinner_dropdown_item,
                Arrays.asList(parent.getContext().getString(R.string.petrol), parent.getContext().getString(R.string.diesel))));
        // One listener serves both spinners, so changing either the fuel or the state redraws. An
        // empty selection leaves the last drawn prices in place.
        AdapterView.OnItemSelectedListener onSelected = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View item, int position, long id) {
                showPrices();
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {
            }
        };
        binding.spinnerCommodities.setOnItemSelectedListener(onSelected);
        binding.spinnerStates.setOnItemSelectedListener(onSelected);
        // Registration comes before the fetch starts, so the reply posted on the bus finds this
        // subscriber.
        EventBus.getDefault().register(this);
        binding.fuelLoader.setVisibility(View.VISIBLE);
        apiService.fetchFuelResponses();
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFuelEvent(FuelEvent event) {
        binding.fuelLoader.setVisibility(View.GONE);
        // The message strings must match exactly what the fetcher posts, including the double
        // underscore in the failure message.
        if ("on_fuel_response_backend_success".equals(event.getMessage()) && event.getObject() != null) {
            prices = (LinkedTreeMap<String, List<Data>>) event.getObject();
            // The current state is read before the adapter is replaced, because a new adapter
            // resets the selection. For example, if Kerala was chosen and the new keys are Delhi
            // and Kerala, the selection is restored to index 1. If the state has vanished, the
            // spinner keeps its first item.
            Object chosen = binding.spinnerStates.getSelectedItem();
            // The spinner order follows the map's key order, which a LinkedTreeMap keeps as
            // inserted.
            List<String> states = new ArrayList<>(prices.keySet());
            binding.spinnerStates.setAdapter(new ArrayAdapter<>(binding.getRoot().getContext(),
                    android.R.layout.simple_spinner_dropdown_item, states));
            if (chosen != null && states.contains(chosen)) binding.spinnerStates.setSelection(states.indexOf(chosen));
            // A reply with no states hides the whole card.
            binding.getRoot().setVisibility(states.isEmpty() ? View.GONE : View.VISIBLE);
            // Draws at once rather than waiting for the spinner listener, which redraws again
            // whenever a selection changes.
            showPrices();
        } else if ("on_fuel_response__backend_failure".equals(event.getMessage()) && prices == null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    /** The chosen state's prices of the chosen fuel, newest first: today's in the header, the earlier days listed. */
    private void showPrices() {
        Object state = binding.spinnerStates.getSelectedItem();
        // The spinner items are the map's own keys, so toString gives the lookup key back.
        List<Data> days = prices == null || state == null ? null : prices.get(state.toString());
        // With no days for the state, nothing is redrawn and the header and list keep their
        // previous content.
        if (days == null || days.isEmpty()) return;
        // Only position 1 means diesel. Position 0, or -1 when nothing is selected, reads petrol.
        boolean diesel = binding.spinnerCommodities.getSelectedItemPosition() == 1;
        List<Data> sorted = new ArrayList<>(days);
        // Sorts ascending by days ago so that today (0) comes first. A null count sorts as 0, that
        // is, as today. For example, 2, 0, 1 becomes 0, 1, 2.
        sorted.sort((a, b) -> Integer.compare(a.getDaysAgo() == null ? 0 : a.getDaysAgo(), b.getDaysAgo() == null ? 0 : b.getDaysAgo()));
        List<FuelPriceItem> items = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            float price = priceOf(sorted.get(i), diesel);
            // Each day's change is its price minus the next older day's price. For example, today
            // 102.5 against yesterday 101.0 gives +1.5. The oldest day has nothing to compare with
            // and gets 0.
            float change = i + 1 < sorted.size() ? price - priceOf(sorted.get(i + 1), diesel) : 0f;
            items.add(new FuelPriceItem(price, change, sorted.get(i).getDaysAgo() == null ? 0 : sorted.get(i).getDaysAgo()));
        }
        // The list cannot be empty here, because an empty day list returned above.
        FuelPriceItem today = items.get(0);
        binding.tvTodayPrice.setText(String.format(binding.getRoot().getContext().getString(R.string.price_format),
                today.getPrice()));
        // The text shows only the size of the change. The arrow gives its direction: a negative
        // change gets the green down arrow, while zero or a rise gets the red up arrow.
        binding.tvTodayChange.setText(CurrencyFormatter.format(Math.abs(today.getChange())));
        binding.tvTodayChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                today.getChange() < 0 ? R.drawable.ic_down_arrow_green : R.drawable.ic_up_arrow_red, 0, 0, 0);
        // The list shows every day but today. With a single day it gets an empty list.
        binding.rvDayPrices.setAdapter(new FuelDayPriceAdapter(items.subList(1, items.size())));
    }

    /**
     * A missing price counts as 0, so the change against its neighbour shows as the whole price.
     */
    private static float priceOf(Data day, boolean diesel) {
        Float price = diesel ? day.getDieselPriceCopy() : day.getPetrolPriceCopy();
        return price == null ? 0f : price;
    }

    /** Stops listening for prices (the card's screen is going away). */
    public void release() {
        // This is the only place the bus lets go of the controller and, through it, the card's
        // views.
        EventBus.getDefault().unregister(this);
    }
}
