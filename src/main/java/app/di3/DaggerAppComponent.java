package app.di3;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import registration.RegPageIntentSelector;
import splash.AchievementSplashViewModelImpl;

/**
 * The application graph, written in the form Dagger generates. It gains the members of
 * AppComponent as the classes they name come into the build.
 */
public final class DaggerAppComponent {
    private final Application application;

    private Provider<AchievementSplashViewModelImpl> achievementSplashViewModelImplProvider;

    private DaggerAppComponent(Application application) {
        this.application = application;
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize() {
        this.achievementSplashViewModelImplProvider = AchievementSplashViewModelImpl::new;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                AchievementSplashViewModelImpl.class, (Provider) achievementSplashViewModelImplProvider);
    }

    private ViewModelProvider.Factory viewModelFactory() {
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public void injectAchievementSplashActivity(AchievementSplashActivity achievementSplashActivity) {
        achievementSplashActivity.viewModelFactory = viewModelFactory();
        achievementSplashActivity.regPageIntentSelector = new RegPageIntentSelector();
    }

    public static final class Builder {
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public DaggerAppComponent build() {
            return new DaggerAppComponent(application);
        }
    }
}
