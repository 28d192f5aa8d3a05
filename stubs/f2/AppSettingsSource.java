// Stand-in for the Play services ads library's app settings source; written from its callers here.
package f2;

public interface AppSettingsSource {
}
