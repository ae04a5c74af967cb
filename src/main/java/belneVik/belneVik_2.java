package belneVik;

/* Created by GenerateData.connect and testConnection; nothing calls a member of it.
 */
public class belneVik_2 {
}
