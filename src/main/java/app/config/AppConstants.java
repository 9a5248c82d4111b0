/*
 * Holds mutable static request settings; countryNewsUrl joins baseUrl and countryParam once, when
 * the class initializes.
 */
package app.config;

public class AppConstants {

    public static String categoryId = "101";
    public static String baseUrl = "https://api.example/main.php?country=";
    public static String countryParam = "Czech%20Republic";
    public static String countryNewsUrl = AppConstants.baseUrl + AppConstants.countryParam;

}
