/*
 * Holds the app's single dependency graph and the two static entry points that every activity and
 * fragment base class uses to reach it. of() walks from any Context to the Application and asks
 * Hilt_App for its lazily built SingletonC. viewModelFactory() hands that component's map of
 * view-model assisted factories to HiltViewModelFactory. Injection therefore always goes through
 * the one component instance the Application owns, so @Singleton bindings are shared by every
 * screen.
 */
package de.quarilio.hypro;

import android.content.Context;
import android.os.Bundle;

import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.BindsInstance;
import dagger.Component;
import dagger.hilt.android.qualifiers.ApplicationContext;

import de.quarilio.hypro.ui.main.AcMain_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainAccount_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainDeviceSelect_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainDevice_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainHtml_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainNotifications_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainOverview_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainPasswordHelp_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainPassword_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainProfile_GeneratedInjector;
import de.quarilio.hypro.ui.main.FragMainShop_GeneratedInjector;
import de.quarilio.hypro.ui.onboarding.AcOnboarding_GeneratedInjector;
import de.quarilio.hypro.ui.onboarding.FragOnbLogin_GeneratedInjector;
import de.quarilio.hypro.ui.onboarding.FragOnbPage_GeneratedInjector;
import de.quarilio.hypro.ui.setup.AcSetupDevice_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetup1_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetup2_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetup3_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetup4_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetup5_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetupFinished_GeneratedInjector;
import de.quarilio.hypro.ui.setup.FragSetupWifi_GeneratedInjector;
import de.quarilio.hypro.viewmodel.DevicesViewModel_HiltModule;
import de.quarilio.hypro.viewmodel.EventSourceViewModel_HiltModule;
import de.quarilio.hypro.viewmodel.GraphViewModel_HiltModule;
import de.quarilio.hypro.viewmodel.MainViewModel_HiltModule;
import de.quarilio.hypro.viewmodel.SetupViewModel_HiltModule;
import de.quarilio.hypro.viewmodel.SingleDeviceViewModel_HiltModule;

import java.util.Map;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The app's one Dagger component, in place of the one Hilt's processor would generate: it
 * implements every committed *_GeneratedInjector, installs DependencyProvider and the view models'
 * *_HiltModule bindings. Dagger (through kapt) generates DaggerApp_HiltComponents_SingletonC.
 */
public final class App_HiltComponents {
  /**
   * Only static members; never instantiated.
   */
  private App_HiltComponents() {
  }

  /**
   * A screen is injectable only if its *_GeneratedInjector is listed among the supertypes below,
   * and its view models only if their *_HiltModule is in this module list. Otherwise the inject
   * method or map entry it relies on does not exist.
   */
  @Singleton
  @Component(modules = {
      DependencyProvider.class,
      DevicesViewModel_HiltModule.class,
      EventSourceViewModel_HiltModule.class,
      GraphViewModel_HiltModule.class,
      MainViewModel_HiltModule.class,
      SetupViewModel_HiltModule.class,
      SingleDeviceViewModel_HiltModule.class
  })
  public interface SingletonC extends
      AcMain_GeneratedInjector,
      FragMainAccount_GeneratedInjector,
      FragMainDeviceSelect_GeneratedInjector,
      FragMainDevice_GeneratedInjector,
      FragMainHtml_GeneratedInjector,
      FragMainNotifications_GeneratedInjector,
      FragMainOverview_GeneratedInjector,
      FragMainPasswordHelp_GeneratedInjector,
      FragMainPassword_GeneratedInjector,
      FragMainProfile_GeneratedInjector,
      FragMainShop_GeneratedInjector,
      AcOnboarding_GeneratedInjector,
      FragOnbLogin_GeneratedInjector,
      FragOnbPage_GeneratedInjector,
      AcSetupDevice_GeneratedInjector,
      FragSetup1_GeneratedInjector,
      FragSetup2_GeneratedInjector,
      FragSetup3_GeneratedInjector,
      FragSetup4_GeneratedInjector,
      FragSetup5_GeneratedInjector,
      FragSetupFinished_GeneratedInjector,
      FragSetupWifi_GeneratedInjector {

    // Called by Hilt_App.onCreate before App's own onCreate body runs, so App's injected fields
    // are ready there.
    void injectApp(App app);

    // Filled by the *_HiltModule modules. viewModelFactory passes this whole map to
    // HiltViewModelFactory, which builds a view model from its matching entry.
    Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories();

    @Component.Factory
    interface Factory {
      SingletonC create(@BindsInstance @ApplicationContext Context context);
    }
  }

  /** The component of the application that the context belongs to. */
  public static SingletonC of(Context context) {
    // Goes through getApplicationContext so an activity or fragment context works as well. Throws
    // ClassCastException if the Application does not extend Hilt_App. Because component() builds
    // lazily, an early call still yields the one instance.
    return ((Hilt_App) context.getApplicationContext()).component();
  }

  /** The default view-model factory of an activity or fragment: view models come from the map. */
  public static ViewModelProvider.Factory viewModelFactory(Context context,
      SavedStateRegistryOwner owner, Bundle defaultArgs) {
    // defaultArgs seed each view model's SavedStateHandle. A new factory is made per call, but
    // ViewModelProvider still keeps one view model per owner and class.
    return new HiltViewModelFactory(owner, defaultArgs, of(context).viewModelFactories());
  }
}
