/*
 * Declares one Retrofit multipart POST that uploads a photo with wkt and description text fields.
 */
package com.example.sigma_projekt_3;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @Multipart
    @POST(" ")
    Call<AddCustomerRes> addCustomer(@Part MultipartBody.Part photo, @Part("wkt") RequestBody wkt, @Part("description") RequestBody description);
}
