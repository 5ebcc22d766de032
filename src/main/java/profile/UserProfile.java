package profile;

import com.jalverex.fever.data.city.domain.City;

/**
 * What the app reads of a user's profile.
 */
public interface UserProfile {
    String getId();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getGender();

    String getBirthday();

    City getActiveCity();

    Integer getPurchasesNumber();
}
