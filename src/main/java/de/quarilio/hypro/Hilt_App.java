/*
 * Owns the app's single component, building it on first demand, and injects App from it at
 * startup.
 */
package de.quarilio.hypro;

import android.app.Application;

/**
 * Base of App in place of the one Hilt generates: creates the component and injects App before
 * App.onCreate goes on.
 */
public abstract class Hilt_App extends Application {
  private App_HiltComponents.SingletonC component;

  public synchronized App_HiltComponents.SingletonC component() {
    // Synchronized so that concurrent first calls still build just one component.
    if (component == null) {
      component = DaggerApp_HiltComponents_SingletonC.factory().create(this);
    }
    return component;
  }

  @Override
  public void onCreate() {
    component().injectApp((App) this);
    super.onCreate();
  }
}
